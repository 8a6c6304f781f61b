/*
 * Static forwarder to a replaceable logger, LogcatLogger by default.
 */
package util.log.impl;

import util.log.Logger;

public class LoggerHolder {

    public static Logger logger = new LogcatLogger();

    public static void warn(String message) {
        logger.warn(message);
    }
}
