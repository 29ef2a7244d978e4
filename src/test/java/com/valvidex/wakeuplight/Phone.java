package com.valvidex.wakeuplight;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.valvidex.kotlinutils.ContextKeeper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The phone's part under Robolectric: what Android and the user do before the app runs. */
final class Phone {

    private Phone() {
    }

    /** Creates the manifest's ContextKeeper, as Android does before any screen, and gives the user's answer to "modify system settings". */
    static Application start(boolean canWriteSettings) {
        // The ContextKeeper is created before the screens are, in the order Android uses.
        Robolectric.setupContentProvider(ContextKeeper.class, "com.valvidex.wakeuplight.contextkeeper");
        Application app = RuntimeEnvironment.getApplication();
        answerWriteSettings(app, canWriteSettings);
        return app;
    }

    /** The user's answer to "modify system settings", as given in the system settings screen. */
    static void answerWriteSettings(Application app, boolean canWriteSettings) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // The WRITE_SETTINGS app op for this app's uid and package: allowed for yes, errored for
        // no.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                canWriteSettings ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }
}
