package app.screens

import S.o1_2

suspend fun waitForNavigationJob(webViewHost: o1_2) {
    // Only delegates; the caller resumes once webViewHost.f() returns.
    webViewHost.f()
}
