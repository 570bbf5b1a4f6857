package wifi;

import java.util.logging.Logger;

public abstract class NativeLog {
   public static final Logger logger = Logger.getLogger("NativeLog");
   /**
    * Starts off; one shared value for the whole process.
    */
   public static boolean enabled = false;
}
