package S3;

import java.util.ArrayList;

/** Stand-in for the OTG device-list callback: gets the serial ports found. */
public interface c_2 {
    void e(ArrayList<serial.SerialPort> list);
}
