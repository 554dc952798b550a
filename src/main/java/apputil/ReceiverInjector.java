package apputil;

import net.sytador.common.utils.ShoppingSchemeBroadCastReciever;

/**
 * The member injection that InjectableBroadcastReceiver asks of the application's generated
 * component on the receiver's first broadcast.
 */
public interface ReceiverInjector {
    void injectReceiver(ShoppingSchemeBroadCastReciever receiver);
}
