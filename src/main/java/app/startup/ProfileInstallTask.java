/*
 * Runs in one of two modes chosen by kind. Kind 0 hands a kind-1 copy of itself, with the same
 * context, to a new single-thread executor. Any other kind calls ProfileInstaller.b on the current
 * thread.
 */
package app.startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import profile.ProfileDiagnosticsCallback;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallTask implements Runnable {
    public final Context context;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // A core size of 0 and a 0 ms keep-alive let the one worker thread end as soon as
                // its queue is empty.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ProfileInstallTask(this.context, 1));
                return;
            default:
                ProfileDiagnosticsCallback profileDiagnosticsCallback = new ProfileDiagnosticsCallback(2);
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.a;
                ProfileInstaller.b(this.context, profileDiagnosticsCallback, diagnosticsCallback, false);
                return;
        }
    }

    public ProfileInstallTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }
}
