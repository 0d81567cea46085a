package app.screens

import S.o1_2
import app.web.WebAppContext

suspend fun sheetCloseJob(webViewHost: o1_2, dataObject: WebAppContext, sheetState: V.Y_2<Boolean>) {
    webViewHost.c()

    // Runs only after webViewHost.c() returns, so the flag stays set until then.
    SplashState.setActionInProgress(sheetState, false)
}
