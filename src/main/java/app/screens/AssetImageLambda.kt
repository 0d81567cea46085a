/*
 * Implements a two-argument function whose branch is fixed by which constructor ran: the
 * (darkModeImage, state) constructor sets kind 0 and the (state, darkModeImage) constructor sets
 * kind 1. Both branches cast the arguments to V.G_2 and Int, work only when composer.O returns
 * true, and otherwise call composer.R. Kind 0 loads the asset named by darkModeImage into an image
 * and passes it, or a fallback resource, to B.C_2.b. Kind 1 calls ScreenEffects, opens a node
 * around WebViewContent and hands a ScreenActionLambda to C4.a_2.a.
 */
package app.screens

import android.graphics.drawable.Drawable
import app.web.WebAppContext
import com.web2native.R
import java.io.IOException

/**
 * Kind 0 shows the asset image named by [darkModeImage], falling back to a drawable resource;
 * kind 1 lays out the web content and registers the back handler.
 */
class AssetImageLambda : (Any?, Any?) -> Any? {
    /**
     * Only 0 and 1 are ever set, and invoke sends any value other than 0 to the second branch.
     */
    val kind: Int
    val state: WebAppContext
    val darkModeImage: V.Y_2<*>

    constructor(state: WebAppContext, darkModeImage: V.Y_2<*>) {
        kind = 1
        this.state = state
        this.darkModeImage = darkModeImage
    }

    /**
     * This constructor takes the same two values in reverse order, and only that order makes kind
     * 0.
     */
    constructor(darkModeImage: V.Y_2<*>, state: WebAppContext) {
        kind = 0
        this.darkModeImage = darkModeImage
        this.state = state
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as V.G_2
                val changed = p2 as Int
                // composer.O receives the low bit of changed and whether bits 0 and 1 differ from
                // 2; for example, changed = 2 passes false as the second value.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val invalid = composer.f(darkModeImage.value as String?)
                    var rememberedImage = composer.L()
                    // The image is rebuilt only when composer.f returns true for the current
                    // string or composer.L returns V.k_2.a; otherwise the value from composer.L is
                    // reused, so the asset is not reopened on every call.
                    if (invalid || rememberedImage === V.k_2.a) {
                        rememberedImage = if ((darkModeImage.value as String?) != null) {
                            val name = darkModeImage.value as String
                            val assets = state.context.assets
                            val drawable: Drawable? = try {
                                // An empty name skips assets.open and yields null. A missing asset
                                // throws IOException, which is printed and also yields null, so
                                // both cases end in the fallback image.
                                if (name != "") {
                                    val stream = assets.open(name)
                                    // use closes the stream after decoding, even if
                                    // createFromStream throws.
                                    stream.use { Drawable.createFromStream(stream, null) }
                                } else {
                                    null
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                null
                            }
                            // A null from Drawable.createFromStream also leads here to a null
                            // result and the fallback.
                            if (drawable != null) {
                                val bitmap = C4.a_2.O(drawable)
                                y0.a_2(t0.e_2(bitmap))
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        // A null result is passed to composer.h0 as well.
                        composer.h0(rememberedImage)
                    }
                    var image: y0.c_2? = rememberedImage as y0.a_2?
                    if (image == null) {
                        // Each branch pairs composer.W with composer.p(false), and only the
                        // fallback branch loads R.drawable.fallback_image between them.
                        composer.W(-101131773)
                        image = v4.g_2.L(R.drawable.fallback_image, 6, composer)
                        composer.p(false)
                    } else {
                        composer.W(-101143398)
                        composer.p(false)
                    }
                    B.C_2.b(
                        image,
                        null,
                        q0.g_2.a(B.C_2.e(G.o0_2.c, t0.r_2.f, t0.y_2.b), N.e_2.a(3)),
                        null,
                        K0.h_2.d,
                        0.0f,
                        null,
                        composer,
                        24632,
                        104
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            else -> {
                val composer = p1 as V.G_2
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    ScreenEffects(state, composer, 0)
                    val modifier = G.o0_2.b(m0.l.l, 1.0f)
                    val measurePolicy = G.p_2.d(m0.b_2.l, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = m0.a_2.b(composer, modifier)
                    val constructor = M0.f_2.b
                    // composer.S decides between composer.k with M0.f_2.b and composer.k0. The
                    // V.q_2 calls then set the measure policy, local map, hash and modifier,
                    // WebViewContent is emitted, and composer.p(true) closes the node.
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    V.q_2.B(composer, M0.f_2.e, measurePolicy)
                    V.q_2.B(composer, M0.f_2.d, localMap)
                    V.q_2.B(composer, M0.f_2.f, compositeKeyHash)
                    V.q_2.x(composer, M0.f_2.g)
                    V.q_2.B(composer, M0.f_2.c, materialized)
                    WebViewContent(state, state.contentState, composer, 0)
                    composer.p(true)
                    val stateChanged = composer.h(state)
                    var onBack = composer.L()
                    // A new ScreenActionLambda with darkModeImage and 1 is made only when
                    // composer.h(state) is true or composer.L returns V.k_2.a.
                    if (stateChanged || onBack === V.k_2.a) {
                        onBack = ScreenActionLambda(state, darkModeImage, 1)
                        composer.h0(onBack)
                    }
                    // The handler passed here is either the value from composer.L or the new
                    // lambda, always together with false.
                    C4.a_2.a(false, onBack as () -> Any?, composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }
}
