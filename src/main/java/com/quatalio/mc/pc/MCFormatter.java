/*
 * Formats each log record as timestamped text carrying an optional prefix from the shared class
 * manager, the level name and the message, followed by any exception's stack trace.
 */
package com.quatalio.mc.pc;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Minecraft logging formatter.
 */
public final class MCFormatter extends Formatter
{
    /** Date format. */
    private SimpleDateFormat dateFormat;

    /** Class manager. */
    private ClassManager manager;

    /**
     * Constructor.
     * 
     * @param classManager
     *            class manager instance
     */
    public MCFormatter(final ClassManager classManager)
    {
        this.manager = classManager;
        // Timestamps use a 24-hour clock to the second, so the record's milliseconds below one
        // second are dropped.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public final String format(final LogRecord record)
    {
        StringBuilder builder = new StringBuilder();

        // Date
        builder.append(dateFormat.format(record.getMillis()));

        // Log prefix
        if (this.manager.logPrefix != null)
        {
            builder.append(this.manager.logPrefix);
        }

        // Level
        builder.append(" [").append(record.getLevel().getName()).append("] ");

        // Message
        builder.append(this.formatMessage(record));
        // Ending the message with a newline puts any stack trace on its own lines.
        builder.append('\n');

        // Thrown exception
        Throwable thrown = record.getThrown();

        if (thrown != null)
        {
            StringWriter sink = new StringWriter();
            // The trace is written into an in-memory buffer so it becomes part of the returned
            // string.
            thrown.printStackTrace(new PrintWriter(sink));
            builder.append(sink.toString());
        }

        return builder.toString();
    }
}
