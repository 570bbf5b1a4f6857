/*
 * Runs one of three fixed jobs chosen by taskType. Type 0 logs a warm-up message, type 1 calls
 * AbstractExternalProcessParser.a(), and any other value calls ProcessUtils.a().
 */
package wifi;

import org.apache.tika.parser.AbstractExternalProcessParser;
import org.apache.tika.utils.ProcessUtils;

public final class BackgroundTask implements Runnable {
   public final int taskType;

   public BackgroundTask(int taskType) {
      this.taskType = taskType;
   }

   @Override
   public final void run() {
      switch(this.taskType) {
      case 0:
         NativeLog.log("CommandWifiClient线程池已预热", false);
         return;
      case 1:
         AbstractExternalProcessParser.a();
         return;
      default:
         ProcessUtils.a();
      }
   }
}
