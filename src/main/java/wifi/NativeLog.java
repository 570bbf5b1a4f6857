package wifi;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class NativeLog {
   public static final Logger logger = Logger.getLogger("NativeLog");
   /**
    * Starts off; one shared value for the whole process.
    */
   public static boolean enabled = false;

   /**
    * The Wi-Fi side's log: to Android's log, and with toFile also to the day's native log file.
    */
   public static void log(String message, boolean toFile) {
      Log.i("WifiPlugin", message);
      if (toFile && enabled) {
         logger.log(Level.WARNING, message + System.lineSeparator());
      }
   }
}
