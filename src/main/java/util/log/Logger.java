/*
 * One-method sink for warning messages, held by LoggerHolder.
 */
package util.log;

public interface Logger {
    void warn(String message);
}
