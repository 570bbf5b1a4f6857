/*
 * Formats each log record as its localized, parameter-substituted message text alone, with no
 * timestamp or level.
 */
package wifi;

import java.text.SimpleDateFormat;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public final class LogFormatter extends Formatter {
   public LogFormatter() {
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
   }

   @Override
   public final String format(LogRecord record) {
      return formatMessage(record);
   }
}
