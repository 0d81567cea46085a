/*
 * Wraps the suspending call on the upload sheet's state as a top-level function.
 */
package app.screens

import S.o1_2

suspend fun sheetExpandJob(sheetState: o1_2) {
    // Only delegates; the caller resumes once sheetState.f() returns.
    sheetState.f()
}
