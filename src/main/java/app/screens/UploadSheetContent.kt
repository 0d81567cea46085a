/*
 * Draws the upload sheet: a title, then a row of up to four buttons, built from composer calls in
 * a strict nesting order. The column, then the row, then one box per button each open with
 * composer.a0() and either composer.k(nodeFactory) or composer.k0(). Each takes its policy,
 * locals, hash and modifier, and is closed by composer.p(true). Each click action is either taken
 * from composer.L() or newly built and passed to composer.h0. The three option states are read on
 * every pass, so flipping one changes which boxes appear.
 */
package app.screens

import S.R0_2
import S.o1_2
import S.v1_2
import V.V0_2
import app.web.WebAppContext
import kotlinx.coroutines.CoroutineScope
import sheet.BottomSheetController

/**
 * Sheet body: up to three optional buttons, each shown only while its option is true, then one
 * button that is always shown.
 */
class UploadSheetContent(
    cameraOption: V.Y_2<Boolean>,
    val sheetController: BottomSheetController,
    val dataObject: WebAppContext,
    val coroutineScope: CoroutineScope,
    val sheetState: o1_2,
    val actionInProgress: V.Y_2<Boolean>,
    videoOption: V.Y_2<Boolean>,
    audioOption: V.Y_2<Boolean>
) : (G.y_2, V.G_2, Int) -> Unit {

    /**
     * Invoke reads these properties, not the constructor parameters, each time it runs.
     */
    val cameraOption: V0_2<Boolean> = cameraOption

    /**
     * Typed as V0_2 while the parameter is V.Y_2, so V.Y_2 must be a subtype of V0_2 for this to
     * compile; invoke reads only value.
     */
    val videoOption: V0_2<Boolean> = videoOption

    val audioOption: V0_2<Boolean> = audioOption

    override fun invoke(sheetScope: G.y_2, composer: V.G_2, intValue: Int) {
        // Read once and shared by all four boxes.
        val boxAlignment = m0.b_2.p
        // Only the low bits of intValue decide this. For 0x10, (0x10 and 0x11) is 16, so the check
        // passes false. For 0x11 it is 17, so it passes true.
        if (composer.O(intValue and 1, (intValue and 0x11) != 16)) {
            val baseModifier = m0.l.l
            val columnModifier = G.i_2.m(G.o0_2.c(G.o0_2.b(baseModifier, 1.0f), 200f), 16f)
            val columnPolicy = G.v_2.a(G.g_2.c, m0.b_2.x, composer, 0)
            // The hash and locals are read before composer.a0() and written into the node
            // afterwards under the M0.f_2 keys.
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnMaterialized = m0.a_2.b(composer, columnModifier)
            val nodeFactory = M0.f_2.b
            // Each composer.a0() is matched by a later composer.p(true). The column's match is the
            // last of the three closing calls at the end.
            composer.a0()
            // composer.S decides between composer.k(nodeFactory) and composer.k0(); the row and
            // every box repeat the same choice.
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.k0()
            }
            V.q_2.B(composer, M0.f_2.e, columnPolicy)
            V.q_2.B(composer, M0.f_2.d, columnLocals)
            V.q_2.B(composer, M0.f_2.f, columnHash)
            // The column passes its hash through V.q_2.B and then calls V.q_2.x; the row and the
            // boxes do both through one B.B_2.s call with the same M0.f_2.f and M0.f_2.g keys.
            V.q_2.x(composer, M0.f_2.g)
            V.q_2.B(composer, M0.f_2.c, columnMaterialized)
            // The title comes first in the column, above the row of buttons.
            v1_2.b("Choose an action", G.o0_2.c(G.i_2.q(G.o0_2.b(baseModifier, 1.0f), 10f, 0.0f, 0.0f, 0.0f, 14), 41f), t0.r_2.b, Ub.a_2.C(20), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 25014, 0, 262120)
            val rowModifier = G.o0_2.c(G.o0_2.b(baseModifier, 1.0f), 70f)
            val rowPolicy = G.j0_2.a(G.g_2.a, m0.b_2.u, composer, 0)
            val rowHash = composer.T.hashCode()
            val rowLocals = composer.l()
            val rowMaterialized = m0.a_2.b(composer, rowModifier)
            composer.a0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.k0()
            }
            V.q_2.B(composer, M0.f_2.e, rowPolicy)
            V.q_2.B(composer, M0.f_2.d, rowLocals)
            B.B_2.s(rowHash, composer, M0.f_2.f, composer, M0.f_2.g)
            V.q_2.B(composer, M0.f_2.c, rowMaterialized)
            // Camera button; action 0 makes PermissionRequestAction capture an image.
            if (cameraOption.value) {
                composer.W(-1164288176)
                val boxModifier = G.m0_2.a(baseModifier, 1.0f).c(G.o0_2.b)
                val boxPolicy = G.p_2.d(boxAlignment, false)
                val boxHash = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxMaterialized = m0.a_2.b(composer, boxModifier)
                composer.a0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.k0()
                }
                V.q_2.B(composer, M0.f_2.e, boxPolicy)
                V.q_2.B(composer, M0.f_2.d, boxLocals)
                B.B_2.s(boxHash, composer, M0.f_2.f, composer, M0.f_2.g)
                V.q_2.B(composer, M0.f_2.c, boxMaterialized)
                // The camera button uses 50f here, the video and audio buttons 63f and the last
                // button 60f. Apart from that, the three optional blocks differ only in the W key,
                // the action index and the label.
                val buttonModifier = G.o0_2.e(baseModifier, 50f)
                // The action is rebuilt only when a captured value reports a change or the stored
                // slot holds V.k_2.a. Otherwise the stored one is reused and the button keeps the
                // same action object.
                val changed = composer.h(sheetController) or composer.h(dataObject) or composer.h(coroutineScope) or composer.f(sheetState)
                var onClick = composer.L()
                if (changed || onClick === V.k_2.a) {
                    onClick = PermissionRequestAction(sheetController, dataObject, coroutineScope, actionInProgress, sheetState, 0)
                    composer.h0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                R0_2.e(onClick as () -> Unit, buttonModifier, false, null, null, SplashState.cameraButtonContent, composer, 1572912, 60)
                // Closes this box's composer.a0(), before the group's composer.p(false) below.
                composer.p(true)
            } else {
                // The hidden branch still calls composer.W, with the same key in all three
                // optional slots, so the composer.p(false) after it always has a group to close.
                composer.W(-1168479500)
            }
            // Runs whether the button was shown or not, closing the W group opened in either
            // branch.
            composer.p(false)
            // Video button; action 1 captures video.
            if (videoOption.value) {
                composer.W(-1162347731)
                val boxModifier = G.m0_2.a(baseModifier, 1.0f).c(G.o0_2.b)
                val boxPolicy = G.p_2.d(boxAlignment, false)
                val boxHash = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxMaterialized = m0.a_2.b(composer, boxModifier)
                composer.a0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.k0()
                }
                V.q_2.B(composer, M0.f_2.e, boxPolicy)
                V.q_2.B(composer, M0.f_2.d, boxLocals)
                B.B_2.s(boxHash, composer, M0.f_2.f, composer, M0.f_2.g)
                V.q_2.B(composer, M0.f_2.c, boxMaterialized)
                val buttonModifier = G.o0_2.e(baseModifier, 63f)
                // Same checks as the camera button; only the index 1 passed to the action differs.
                val changed = composer.h(sheetController) or composer.h(dataObject) or composer.h(coroutineScope) or composer.f(sheetState)
                var onClick = composer.L()
                if (changed || onClick === V.k_2.a) {
                    onClick = PermissionRequestAction(sheetController, dataObject, coroutineScope, actionInProgress, sheetState, 1)
                    composer.h0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                R0_2.e(onClick as () -> Unit, buttonModifier, false, null, null, SplashState.videoButtonContent, composer, 1572912, 60)
                composer.p(true)
            } else {
                composer.W(-1168479500)
            }
            composer.p(false)
            // Audio button; 2 falls into the default case of PermissionRequestAction, which
            // records audio.
            if (audioOption.value) {
                composer.W(-1160404527)
                val boxModifier = G.m0_2.a(baseModifier, 1.0f).c(G.o0_2.b)
                val boxPolicy = G.p_2.d(boxAlignment, false)
                val boxHash = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxMaterialized = m0.a_2.b(composer, boxModifier)
                composer.a0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.k0()
                }
                V.q_2.B(composer, M0.f_2.e, boxPolicy)
                V.q_2.B(composer, M0.f_2.d, boxLocals)
                B.B_2.s(boxHash, composer, M0.f_2.f, composer, M0.f_2.g)
                V.q_2.B(composer, M0.f_2.c, boxMaterialized)
                val buttonModifier = G.o0_2.e(baseModifier, 63f)
                val changed = composer.h(sheetController) or composer.h(dataObject) or composer.h(coroutineScope) or composer.f(sheetState)
                var onClick = composer.L()
                if (changed || onClick === V.k_2.a) {
                    onClick = PermissionRequestAction(sheetController, dataObject, coroutineScope, actionInProgress, sheetState, 2)
                    composer.h0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                R0_2.e(onClick as () -> Unit, buttonModifier, false, null, null, SplashState.audioButtonContent, composer, 1572912, 60)
                composer.p(true)
            } else {
                composer.W(-1168479500)
            }
            composer.p(false)
            // The last box has no W group around it, so it is drawn on every pass and no
            // composer.p(false) follows it.
            val boxModifier = G.m0_2.a(baseModifier, 1.0f).c(G.o0_2.b)
            val boxPolicy = G.p_2.d(boxAlignment, false)
            val boxHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxMaterialized = m0.a_2.b(composer, boxModifier)
            composer.a0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.k0()
            }
            V.q_2.B(composer, M0.f_2.e, boxPolicy)
            V.q_2.B(composer, M0.f_2.d, boxLocals)
            B.B_2.s(boxHash, composer, M0.f_2.f, composer, M0.f_2.g)
            V.q_2.B(composer, M0.f_2.c, boxMaterialized)
            val buttonModifier = G.o0_2.e(baseModifier, 60f)
            // videoOption and cameraOption are checked because LastOptionAction captures them;
            // audioOption is not passed to it.
            val changed = composer.f(videoOption) or composer.f(cameraOption) or composer.h(dataObject) or composer.h(coroutineScope) or composer.f(sheetState) or composer.h(sheetController)
            var onClick = composer.L()
            if (changed || onClick === V.k_2.a) {
                // The action gets the state objects, not their values, so it reads cameraOption
                // and videoOption when it is clicked.
                onClick = LastOptionAction(dataObject, coroutineScope, sheetController, actionInProgress, videoOption, cameraOption, sheetState)
                composer.h0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            R0_2.e(onClick as () -> Unit, buttonModifier, false, null, null, SplashState.lastButtonContent, composer, 1572912, 60)
            // Three composer.a0() calls are still pending here, for the last box, the row and the
            // column, and each needs its own close.
            composer.p(true)
            composer.p(true)
            composer.p(true)
        } else {
            // When the check fails, no nodes are emitted.
            composer.R()
        }
    }
}
