// Stand-in for the Play services connection kind that the connection tracker does not record.
package service;

import android.content.ServiceConnection;

public interface UntrackedServiceConnection extends ServiceConnection {
}
