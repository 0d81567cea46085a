package app.screens

import S.o1_2
import app.web.WebAppContext

suspend fun sheetCloseJob(sheetState: o1_2, dataObject: WebAppContext, actionInProgress: V.Y_2<Boolean>) {
    sheetState.c()

    // Runs only after sheetState.c() returns, so the flag stays set until then.
    SplashState.setActionInProgress(actionInProgress, false)
}
