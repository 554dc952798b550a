/*
 * Binds to the credentials service through GmsClient. The constructor copies the caller's options,
 * or the default set when null, and stamps them with a fresh random session id from
 * TokenGenerator. Those options are sent as extra arguments with each service request. The binder
 * returned on connect is wrapped in a CredentialsServiceProxy unless one is already attached
 * locally under the same descriptor.
 */
package app.auth.credentials;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.api.ApiClient;
import app.authapi.AuthApi;
import app.client.ConnectionSettings;

import com.google.android.gms.common.internal.GmsClient;

public final class CredentialsClient extends GmsClient {

    /**
     * Built once per client, so every service request from this instance carries the same session
     * id.
     */
    private final AuthApi.CredentialsOptions clientSettings;

    public CredentialsClient(Context context,
                             Looper looper,
                             ConnectionSettings clientSettingsHelper,
                             AuthApi.CredentialsOptions clientSettings,
                             ApiClient.ConnectionCallbacks connectionCallbacks,
                             ApiClient.ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 68, clientSettingsHelper, connectionCallbacks, connectionFailedListener);

        AuthApi.CredentialsOptions.Builder builder = new AuthApi.CredentialsOptions.Builder(
                clientSettings == null ? AuthApi.CredentialsOptions.DEFAULT : clientSettings
        );
        builder.setSessionId(TokenGenerator.generate());
        this.clientSettings = new AuthApi.CredentialsOptions(builder);
    }

    @Override
    protected Bundle getGetServiceRequestExtraArgs() {
        return clientSettings.toBundle();
    }

    @Override
    protected String getServiceDescriptor() {
        // This must stay the same string that createServiceInterface passes to queryLocalInterface.
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    public int getMinApkVersion() {
        return 12800000;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        // A binder in the same process returns its attached local interface; a cross-process
        // binder returns null here and gets a new proxy.
        IInterface service = binder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
        return service instanceof CredentialsServiceProxy ? (CredentialsServiceProxy) service : new CredentialsServiceProxy(binder);
    }
}
