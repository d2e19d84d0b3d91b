/*
 * Checks the exact lines the two loggers print to standard error, colour escape codes included, by
 * capturing System.err in a buffer. printed() returns what was written since its last call and
 * empties the buffer, so each assertion sees only its own output.
 */
package com.jalsaria.biow0rks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Level;

import org.junit.jupiter.api.Test;

class LoggingTest {
    private static final ByteArrayOutputStream err = new ByteArrayOutputStream();

    static {
        // Before Biow0rks and BioLogger make their console handlers, which keep System.err.
        System.setErr(new PrintStream(err, true));
    }

    private static String printed() {
        String s = err.toString();
        err.reset();
        return s;
    }

    @Test
    void biow0rksLinesNameTheCaller() {
        String thread = Thread.currentThread().getName();
        Biow0rks.debug("x=%d", 1);
        // A debug line has a header naming the calling method and its line, then the message on a
        // line of its own, both in the same colour.
        String debug = printed();
        assertTrue(debug.startsWith("\033[36m[DEBUG][biow0rks][biow0rksLinesNameTheCaller(line:"), debug);
        assertTrue(debug.endsWith(")]\n\033[36mx=1\n"), debug);
        Biow0rks.log("hello %s", "world");
        assertEquals("\033[37m[" + thread + "/INFO][biow0rks] hello world\n", printed());
        Biow0rks.error("bad");
        // error prints at the WARNING level, with no colour code.
        assertEquals("[" + thread + "/WARNING][biow0rks] bad\n", printed());
    }

    @Test
    void bioLoggerLevelsFollowTheEnvironment() {
        String t = Thread.currentThread().getName();
        // The property is set before the logger is made. It is cleared afterwards so it does not
        // carry over into later tests.
        System.setProperty("fabric.development", "true");
        BioLogger dev = new BioLogger("devmod");
        dev.lesserDebug("fine");
        dev.debug("config");
        dev.log("info");
        dev.error("warning");
        assertEquals(BioLogger.YELLOW + "[" + t + "/FINE][devmod] fine\n"
                + BioLogger.GREEN + "[" + t + "/DEBUG][devmod] config\n"
                + BioLogger.WHITE + "[" + t + "/INFO][devmod] info\n"
                + BioLogger.RED + "[" + t + "/WARNING][devmod] warning\n", printed());

        System.clearProperty("fabric.development");
        BioLogger prod = new BioLogger("prodmod");
        prod.lesserDebug("dropped");
        prod.debug("dropped");
        prod.log("kept");
        assertEquals(BioLogger.WHITE + "[" + t + "/INFO][prodmod] kept\n", printed());
        // setDebug opens the lower levels again on a logger made without the property.
        prod.setDebug(Level.ALL);
        prod.lesserDebug("shown");
        assertEquals(BioLogger.YELLOW + "[" + t + "/FINE][prodmod] shown\n", printed());
    }
}
