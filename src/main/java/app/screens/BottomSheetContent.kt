/*
 * Builds the bottom sheet body as a three-argument function: the first argument is ignored, and
 * the other two are cast to V.G_2 and Int. When composer.O returns true, it emits a full-width
 * column with items spaced by 8. The column holds a 48-tall header box that uses color at 0.5 and
 * contains a 24-sized white arrow, then the title, the message, a 4-tall spacer and two buttons.
 * The confirm button runs B.J0_2 built from mainActivity and state and takes color as its
 * container. The second button runs B.o0_2(29), and SheetButtonContent kinds 0 and 1 supply the
 * two labels.
 */
package app.screens

import S.H1_2
import S.I1_2
import S.R0_2
import S.v1_2
import V.W0_2
import android.graphics.Color
import app.config.BottomSheetData
import app.web.WebAppContext
import com.web2native.MainActivity
import com.web2native.R

/**
 * Body of the modal bottom sheet: arrow header, title, message and two buttons.
 */
class BottomSheetContent(
    val color: Long,
    val sheetData: BottomSheetData,
    val state: WebAppContext,
    val mainActivity: MainActivity
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as V.G_2
        val changed = p3 as Int
        // Masking with 0x11 keeps bits 0 and 4 of changed, and only the value 16 makes the second
        // argument false.
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val modifier = m0.l.l
            val fillWidth = G.o0_2.b(modifier, 1.0f)
            val padding = 16f
            // The last of the four values is 0, and the other three are 16.
            val padded = G.i_2.p(fillWidth, padding, padding, padding, 0f)
            val align = m0.b_2.y
            val spacing = 8f
            val spacedBy = G.v_2.a(G.g_2.g(spacing), align, composer, 54)
            val columnHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = m0.a_2.b(composer, padded)
            val constructor = M0.f_2.b
            // The column node opens here. composer.S chooses composer.k or composer.k0, the V.q_2
            // calls store policy, local map, hash and modifier, and the composer.p(true) at the
            // end closes the node after both buttons.
            composer.a0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = M0.f_2.e
            V.q_2.B(composer, setMeasurePolicy, spacedBy)
            val setLocalMap = M0.f_2.d
            V.q_2.B(composer, setLocalMap, localMap)
            val setCompositeKeyHash = M0.f_2.f
            V.q_2.B(composer, setCompositeKeyHash, columnHash)
            val applyCompositeKeyHash = M0.f_2.g
            V.q_2.x(composer, applyCompositeKeyHash)
            val setModifier = M0.f_2.c
            V.q_2.B(composer, setModifier, materialized)
            val headerModifier = G.o0_2.e(modifier, 48f)
            val materialized2 = B.C_2.e(headerModifier, t0.r_2.b(0.5f, color), N.e_2.a)
            val boxPolicy = G.p_2.d(m0.b_2.p, false)
            val boxHash = composer.T.hashCode()
            val localMap2 = composer.l()
            val materialized3 = m0.a_2.b(composer, materialized2)
            // The header box node opens the same way and closes with composer.p(true) right after
            // the arrow. Here B.B_2.s takes the hash and both key-hash setters in one call.
            composer.a0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.k0()
            }
            V.q_2.B(composer, setMeasurePolicy, boxPolicy)
            V.q_2.B(composer, setLocalMap, localMap2)
            B.B_2.s(boxHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
            V.q_2.B(composer, setModifier, materialized3)
            val arrow = Z3.v_2.f(R.drawable.arrow_down, composer, 6)
            val white = t0.r_2.c
            S.N_2.a(arrow, null, G.o0_2.e(modifier, 24f), white, composer, 3504)
            composer.p(true)
            // A null title or message is shown as empty text rather than skipped.
            val title = sheetData.title ?: ""
            val typography: W0_2 = I1_2.a
            val titleStyle = (composer.j(typography) as H1_2).h
            v1_2.b(
                title, null, 0L, 0L, Z0.k_2.p, 0L, g1.k_2(3), 0L, 0, false, 0, 0, titleStyle,
                composer, 1572864, 0, 129982
            )
            val message = sheetData.message ?: ""
            val messageStyle = (composer.j(typography) as H1_2).k
            v1_2.b(
                message, null, t0.y_2.b(Color.parseColor("#A2A2A2")), 0L, null, 0L, g1.k_2(3), 0L, 0, false, 0, 0,
                messageStyle, composer, 0, 0, 130042
            )
            val gap = 4f
            G.i_2.c(composer, G.o0_2.c(modifier, gap))
            val stateChanged = composer.h(state)
            // The non-short-circuit or makes composer.h run for both state and mainActivity on
            // every pass. The handler is rebuilt if either returns true or composer.L returns
            // V.k_2.a.
            val invalid = stateChanged or composer.h(mainActivity)
            var onConfirm = composer.L()
            val empty = V.k_2.a
            if (invalid || onConfirm === empty) {
                onConfirm = B.J0_2(mainActivity, state)
                composer.h0(onConfirm)
            }
            val onClick = onConfirm as () -> Any?
            val buttonModifier = G.i_2.o(G.o0_2.b(modifier, 1.0f), 20f, 0.0f, 2)
            val unspecified = t0.r_2.g
            val colorScheme = composer.j(S.x_2.a) as S.w_2
            var defaultColors = colorScheme.W
            // The derived colors are written back into colorScheme.W, so later calls with the same
            // scheme skip this block.
            if (defaultColors == null) {
                val containerColor = S.x_2.d(colorScheme, U.j_2.a)
                val contentColor = S.x_2.d(colorScheme, U.j_2.j)
                val disabledContainerBase = S.x_2.d(colorScheme, U.j_2.c)
                val disabledContainerColor = t0.r_2.b(U.j_2.e, disabledContainerBase)
                val disabledContentBase = S.x_2.d(colorScheme, U.j_2.f)
                val disabledContentColor = t0.r_2.b(U.j_2.g, disabledContentBase)
                defaultColors = S.i_2(containerColor, contentColor, disabledContainerColor, disabledContentColor)
                colorScheme.W = defaultColors
            }
            // 16L is the unspecified color; such values fall back to the defaults
            val buttonContainer = if (color != 16L) color else defaultColors.a
            // unspecified holds t0.r_2.g. If it equals 16L, the content and disabled colors come
            // from defaultColors; otherwise that value is used for all three. For example, color =
            // 16L also sends the container to defaultColors.a.
            val buttonContent = if (unspecified != 16L) unspecified else defaultColors.b
            val buttonDisabledContainer = if (unspecified != 16L) unspecified else defaultColors.c
            val buttonDisabledContent = if (unspecified == 16L) defaultColors.d else unspecified
            R0_2.a(
                onClick,
                buttonModifier,
                false,
                null,
                S.i_2(buttonContainer, buttonContent, buttonDisabledContainer, buttonDisabledContent),
                null,
                null,
                f0.i_2.d(704984144, SheetButtonContent(0, sheetData), composer),
                composer,
                805306416,
                492
            )
            var onDismiss = composer.L()
            // This handler has no composer.h check, so it is replaced only when composer.L returns
            // V.k_2.a.
            if (onDismiss === empty) {
                onDismiss = B.o0_2(29)
                composer.h0(onDismiss)
            }
            R0_2.h(
                onDismiss as () -> Any?,
                null,
                false,
                null,
                null,
                G.f0_2(spacing, gap, spacing, gap),
                f0.i_2.d(1482723427, SheetButtonContent(1, sheetData), composer),
                composer,
                805306374
            )
            // Closes the column opened by composer.a0 near the top.
            composer.p(true)
        } else {
            composer.R()
        }
        return Unit
    }
}
