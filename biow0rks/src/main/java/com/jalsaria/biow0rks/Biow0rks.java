/*
 * Sets up two console loggers when the class loads and exposes static debug, log and error
 * helpers. Each helper formats its message with String.format, and the output is prefixed with
 * details of the calling frame. Debug output has its own logger, whose level is fixed from
 * DEBUG_MODE during static initialization. Info and warning output share the second logger. The
 * common entry point passes one identifier to PotionEffectHelper, and the client entry point does
 * nothing.
 */
package com.jalsaria.biow0rks;

import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;
import net.minecraft.class_4081;

public class Biow0rks implements ModInitializer, ClientModInitializer {

  public static final String MODID = "biow0rks";
  private static Logger debug_logger;
  private static Logger logger = Logger.getLogger(MODID + "2");
  /**
   * Read once by the static block below, which runs after this initializer, so changing it later
   * leaves the debug logger's level as it was.
   */
  public static Boolean DEBUG_MODE = true;
  static {
    // Parent handlers are turned off on both loggers so each record is printed only by the handler
    // added here and not again by the root logger's handler.
    logger.setUseParentHandlers(false);
    debug_logger = Logger.getLogger(MODID);
    debug_logger.setUseParentHandlers(false);
    ConsoleHandler debugCh = new ConsoleHandler();
    ConsoleHandler ch = new ConsoleHandler();
    debugCh.setFormatter(new Formatter(){
    
      @Override
      public String format(LogRecord lr) {
        Thread thread = Thread.currentThread();
        // frame 8 is the caller of debug/log/error
        return String.format("\033[36m[%s][%s][%s(line:%s)]\n\033[36m%s\n", "DEBUG",Biow0rks.getPackage(thread.getStackTrace()[8].getClassName()).getName().split("\\.")[2],thread.getStackTrace()[8].getMethodName(),thread.getStackTrace()[8].getLineNumber(),lr.getMessage());
      }
    });
    ch.setFormatter(new Formatter(){
    
      @Override
      public String format(LogRecord lr) {
        Thread thread = Thread.currentThread();
        // Info lines print white and warnings keep the terminal color.
        String color = lr.getLevel().intValue() == Level.INFO.intValue() ? "\033[37m" : "";

        // Uses the same fixed frame depth as the debug formatter. Prints the third package
        // segment, e.g. "biow0rks" for com.jalsaria.biow0rks; a caller package with fewer than
        // three segments throws.
        return String.format(color + "[%s/%s][%s] %s\n",thread.getName(),lr.getLevel(),getPackage(thread.getStackTrace()[8].getClassName()).getName().split("\\.")[2],lr.getMessage());
      }
    });
    debug_logger.addHandler(debugCh);
    logger.addHandler(ch);
    if(Biow0rks.DEBUG_MODE) debug_logger.setLevel(Level.ALL);
    else debug_logger.setLevel(Level.OFF); 
  }

  private static Package getPackage(String name)
  {
    try {
      return Class.forName(name).getPackage();
    } catch (ClassNotFoundException e) {
      // An unloadable caller class falls back to this class's package, so the formatter still has
      // a package name to split.
      return Biow0rks.class.getPackage();
    }

  }
  
  public static void debug(String format, Object... args)
  {
    // Records go out at Level.OFF, which passes a logger set to ALL and the handler's default INFO
    // threshold but is rejected by a logger set to OFF, so DEBUG_MODE alone switches debug output
    // on or off.
    debug_logger.log(Level.OFF,String.format(format, args));
  }
  public static void log(String format, Object... args)
  {
    logger.log(Level.INFO, String.format(format,args));
  }
  public static void error(String format, Object... args)
  {
    logger.log(Level.WARNING, String.format(format,args));
  }

  @Override
  public void onInitializeClient() {
  }

  @Override
  public void onInitialize() {
    // The identifier built here is biow0rks:statuseffct.
    PotionEffectHelper.createAndRegisterEffect(new class_2960(MODID,"statuseffct"),class_4081.field_18273, 0xAA4444);
  }
  
}
