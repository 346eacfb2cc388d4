/*
 * Checks two helpers: that saveClass falls back to the input bytes when a node cannot be written,
 * and that MCFormatter places a thrown exception's stack trace after the message.
 */
package com.quatalio.mc.pc;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.tree.ClassNode;

class ClassManagerTest {
    @Test
    void saveClassGivesBackTheOriginalBytesWhenWritingFails() {
        // assertSame requires the very array passed in, not an equal copy.
        byte[] original = {1, 2, 3};
        // A node without a class name cannot be written.
        assertSame(original, ClassManager.saveClass(new ClassNode(), original));
    }

    @Test
    void formatterAppendsTheThrownStackTraceAfterTheMessage() {
        LogRecord record = new LogRecord(Level.WARNING, "failed");
        record.setThrown(new IllegalStateException("broken"));
        String text = new MCFormatter(MCLogger.cm).format(record);
        // The expected text is a timestamp, the level in brackets, the message, a newline, then
        // the trace, whose first frame is in this test.
        assertTrue(text.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\[WARNING\\] failed\n"
                + "java.lang.IllegalStateException: broken\n\tat com.quatalio.mc.pc.ClassManagerTest.*"), text);
    }
}
