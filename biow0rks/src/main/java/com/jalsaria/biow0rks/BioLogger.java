/*
 * Wraps java.util.logging with printf-style helpers that build the message with String.format and
 * then log it at a fixed level. Every instance attaches the one static console handler and turns
 * off parent handlers, so records print only through that handler in its colored one-line format.
 * The starting level is ALL in a Fabric development environment and INFO otherwise. setDebug can
 * change it later.
 */
package com.jalsaria.biow0rks;

import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.fabricmc.loader.api.FabricLoader;

public class BioLogger 
{
	
	protected Logger logger;
	public BioLogger(String MODID)
	{
		logger = Logger.getLogger(MODID);
		logger.setUseParentHandlers(false);
		logger.addHandler(ch);
		// The handler accepts every level, so only each logger's own level decides what prints.
		ch.setLevel(Level.ALL);
		if(FabricLoader.getInstance().isDevelopmentEnvironment())
		{
			logger.setLevel(Level.ALL);
		}
		else
		{
			logger.setLevel(Level.INFO);
		}
	}

	public void setDebug(Level lvl)
	{
		logger.setLevel(lvl);
	}
	
	public void lesserDebug(String format, Object... args)
	{
		logger.fine(String.format(format, args));
	}

	public void debug (String format, Object... args)
	{
		logger.config(String.format(format, args));
	}
	
	public void log (String format, Object... args)
	{
		logger.info(String.format(format, args));
	}

	public void error(String format, Object... args)
	{
		logger.warning(String.format(format, args));
	}

	private static ConsoleHandler ch = new ConsoleHandler();
	
	public static final String BLACK    = "\u001b[0;30m";
	public static final String RED      = "\u001b[0;31m";
	public static final String GREEN    = "\u001b[0;32m";
	public static final String YELLOW   = "\u001b[0;33m";
	public static final String BLUE     = "\u001b[0;34m";
	public static final String PURPLE   = "\u001b[0;35m";
	public static final String CYAN     = "\u001b[0;36m";
	public static final String WHITE    = "\u001b[0;37m";
	static 
	{
		ch.setFormatter(new Formatter() {
			
			@Override
			public String format(LogRecord lr) {
				Thread thread = Thread.currentThread();
				String color;
				// Colors go by numeric level: CONFIG 700 is green, INFO 800 is white and WARNING
				// 900 is red. 600 matches no standard level, so FINE (500) and SEVERE (1000) fall
				// to yellow.
				switch(lr.getLevel().intValue())
				{
					case 600 : color = BLUE   ; break;
					case 700 : color = GREEN  ; break;
					case 800 : color = WHITE  ; break;
					case 900 : color = RED    ; break;
					default  : color = YELLOW ; break;
				}
				return String.format(color+"[%s/%s][%s] %s\n", thread.getName(),lr.getLevel() != Level.CONFIG ? lr.getLevel() : "DEBUG",lr.getLoggerName(),lr.getMessage());
			}
		});
			
	}
	
}
