/*
 * Tests LambdaDispatcher. It takes a kind number, a captured object and an argument, and on
 * invoke() runs the action for that kind. Each test builds the objects for a few kinds, calls
 * run() and checks the returned value or the side effects on those objects. The one global value
 * touched, V.G_2.active, is cleared again after use. now uses Dispatchers.Unconfined, so
 * coroutines launched by a kind start at once on the test thread and their effects can be asserted
 * as soon as run() returns.
 */
package lib

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.impl.WorkManagerImpl
import app.dispatch.LambdaDispatcher
import com.web2native.MainActivity
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    // A new dispatcher is built for every call, so kinds share state only through the objects
    // passed in.
    private fun run(kind: Int, captured: Any?, argument: Any?) = LambdaDispatcher(kind, captured, argument).invoke()
    private val now = CoroutineScope(Dispatchers.Unconfined)

    @Test
    fun serialNamesMapToElements() {
        val names = listOf(listOf(zb.v_2("first", "one")), emptyList(), listOf(zb.v_2("x"), zb.v_2("y")), listOf(zb.v_2("third")))
        val descriptor = wb.f_2("Item", wb.i_2.a, listOf("a", "b", "c", "d"), names)
        // Each suggested name maps to its element's index: first and one to 0, third to 3. Element
        // 1 has no names, and the names x and y on element 2 are not in the result.
        assertEquals(mapOf("first" to 0, "one" to 0, "third" to 3), run(0, descriptor, zb.c_2()))
        val clash = wb.f_2("Color", wb.i_2.c, listOf("RED", "BLUE"), listOf(listOf(zb.v_2("r")), listOf(zb.v_2("r"))))
        // Two enum values sharing the name r is an error whose message names both values and the
        // descriptor.
        val e = assertThrows(zb.k_2::class.java) { run(0, clash, zb.c_2()) }
        assertEquals("The suggested name 'r' for enum value BLUE is already one of the names for enum value RED in Color(RED, BLUE)", e.message)
        val cases = wb.f_2("Color", wb.i_2.c, listOf("RED", "red"))
        // With the zb.c_2 flag b set, the values RED and red, which differ only in case, are
        // refused. With the default configuration the same descriptor gives an empty map, because
        // no element has names.
        assertThrows(zb.k_2::class.java) { run(0, cases, zb.c_2(b = true)) }
        assertEquals(emptyMap<String, Int>(), run(0, cases, zb.c_2()))
    }

    @Test
    fun failingStreamListenerResetsTheStream() {
        val out = ByteArrayOutputStream()
        val listener = object : Jb.o_2() { override fun c(stream: Jb.y_2) = throw IOException("refused") }
        val connection = Jb.q_2("conn", listener, Jb.z_2(out))
        val stream = Jb.y_2(3, connection, 0).also { connection.m[3] = it }
        // The listener throws on the new stream, and kind 4 resets it. Its status becomes
        // PROTOCOL_ERROR, it leaves connection.m and a frame is written to out.
        run(4, connection, stream)
        assertEquals(Jb.b_2.PROTOCOL_ERROR, stream.c)
        assertTrue(connection.m.isEmpty())
        assertArrayEquals(byteArrayOf(0, 0, 4, 3, 0, 0, 0, 0, 3, 0, 0, 0, 1), out.toByteArray())
    }

    @Test
    fun settingsMergeAndMoveWindows() {
        val out = ByteArrayOutputStream()
        val heard = ArrayList<Jb.D_2>()
        val latch = CountDownLatch(1)
        val listener = object : Jb.o_2() {
            override fun c(stream: Jb.y_2) {}
            override fun b(connection: Jb.q_2, settings: Jb.D_2) { heard.add(settings); latch.countDown() }
        }
        val connection = Jb.q_2("c", listener, Jb.z_2(out))
        connection.C = Jb.D_2().c(4, 100).c(3, 10)
        val streams = listOf(Jb.y_2(1, connection, 10), Jb.y_2(3, connection, 20))
        streams.forEach { connection.m[it.a] = it }
        // Kind 5 merges the new settings into connection.C: key 4 is replaced by 150, key 3 keeps
        // 10 and key 5 is added.
        run(5, Jb.p_2(connection), Jb.D_2().c(4, 150).c(5, 16384))
        // Raising key 4 from 100 to 150 adds 50 to each open stream's p, so 10 becomes 60 and 20
        // becomes 70.
        assertEquals(listOf(60L, 70L), streams.map { it.p })
        assertEquals(listOf(150, 10, 16384), listOf(4, 3, 5).map { connection.C.e(it) })
        assertEquals(18 + 9, out.size())
        // The listener is told on another thread, hence the latch, and it receives the merged
        // settings object itself.
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertSame(connection.C, heard.single())
        run(5, Jb.p_2(connection), Jb.D_2().c(4, 120))
        // Lowering key 4 from 150 to 120 takes 30 off each stream, so 60 becomes 30 and 70 becomes
        // 40.
        assertEquals(listOf(30L, 40L), streams.map { it.p })
        connection.H.close()
        // After H is closed, applying settings leaves connection.i set.
        run(5, Jb.p_2(connection), Jb.D_2().c(4, 100))
        assertTrue(connection.i)
    }

    @Test
    fun providersAreMadeFromOwners() {
        val shape = object : t0.Shape { override fun a(size: Any?, direction: Any?, density: Any?) = listOf(size, direction) }
        val background = B.D_2(shape)
        // Kind 1 stores the shape's result for the argument's size and direction, here 42L and
        // Rtl.
        run(1, background, M0.H_2(42L, "Rtl"))
        assertEquals(listOf(42L, "Rtl"), background.H)
        val ref = kotlin.jvm.internal.x_2<Any?>()
        // Kind 2 reads the local from the active composer. One is set first and cleared afterwards
        // so that it cannot leak into other tests.
        V.G_2.active = V.G_2().apply { locals[K0.c0_2.a] = "owner" }
        run(2, ref, B.d0_2())
        assertEquals("owner", ref.l)
        V.G_2.active = null
        val grid = J.g_2().apply { c.a(300, J.f_2(J.g_2.d, { null }, null)) }
        val gridProvider = run(3, V.Y_2(grid), J.v_2(250)) as J.h_2
        // The provider maps key 150 to index 150 and gives -1 for key 100.
        assertEquals(150, gridProvider.index(K.DefaultKey(150)))
        assertEquals(-1, gridProvider.index(K.DefaultKey(100)))
        val list = L.t_2().apply { c.a(3, L.Interval({ "k$it" }, { "row" }, null)) }
        val listProvider = run(8, V.Y_2(list), L.b_2()) as L.u_2
        // Keys come from the interval's key lambda, one for each index.
        assertEquals(listOf("k0", "k1", "k2"), (0..2).map { listProvider.key(it) })
        val registry = j0.f_2(null, null)
        val context = j0.c_2 { true }
        val holder = run(7, registry, context) as K.c0_2
        assertSame(registry, holder.l)
        assertSame(context, holder.m)
    }

    @Test
    fun namedTargetOpensOnlyWhenItResolves() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // A package that resolves to nothing starts no activity, while the app's own package does.
        run(11, Y8.T0_2("no.such.package"), activity)
        assertNull(shadowOf(activity).nextStartedActivity)
        run(11, Y8.T0_2(activity.packageName), activity)
        assertEquals(activity.packageName, shadowOf(activity).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun networkCallbackIsUnregistered() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = R8.W_2()
        manager.registerDefaultNetworkCallback(callback)
        run(12, P4.c_2(context), callback)
        // Kind 12 removes the callback registered just above.
        assertFalse(callback in shadowOf(manager).networkCallbacks)
    }

    @Test
    fun sheetLaunchesReturnTrue() {
        val sheet = S.o1_2()
        // Kind 13 returns true and moves the sheet to PartiallyExpanded.
        assertEquals(true, run(13, sheet, now))
        assertEquals(S.p1_2.PartiallyExpanded, sheet.currentValue)
        val refusing = S.o1_2 { it != S.p1_2.PartiallyExpanded }
        // When the confirm lambda refuses PartiallyExpanded, the sheet ends Hidden instead, and
        // the return value is still true.
        assertEquals(true, run(13, refusing, now))
        assertEquals(S.p1_2.Hidden, refusing.currentValue)
        val tooltip = S.G1_2().apply { show() }
        assertEquals(true, run(14, now, tooltip))
        assertFalse(tooltip.visible.value)
    }

    @Test
    fun actionRunsOnlyWhileTheCounterIsZero() {
        val owner = unnamed.c_2()
        var runs = 0
        run(15, owner, { runs++ })
        (owner.m_2 as f0.a_2).set(1)
        // The first action runs while the counter is 0. Once the counter is set to 1 the second
        // action is skipped, which leaves one run.
        run(15, owner, { runs++ })
        assertEquals(1, runs)
    }

    @Test
    fun occupiedSlotWalkVisitsEveryElement() {
        val set = w.J_2()
        (1..40).forEach { set.add("e$it") }
        set.remove("e7")
        val seen = ArrayList<Any?>()
        // Removing one element makes the walk skip a freed slot. The set comparison shows that
        // every remaining element is seen, and the size of 39 shows that none is seen twice.
        run(16, set, V.p_2 { seen.add(it) })
        assertEquals((1..40).filter { it != 7 }.map { "e$it" }.toSet(), seen.toSet())
        assertEquals(39, seen.size)
        seen.clear()
        // An empty set gives no visits.
        run(16, w.J_2(), V.p_2 { seen.add(it) })
        assertTrue(seen.isEmpty())
    }

    @Test
    fun workCancelAndStatus() {
        val manager = WorkManagerImpl()
        val (running, done) = List(2) { UUID.randomUUID() }
        manager.database.states += mapOf(running to "RUNNING", done to "SUCCEEDED")
        // Kind 17 cancels by id. Only the running work changes, to CANCELLED, while the finished
        // work stays SUCCEEDED.
        run(17, manager, running)
        run(17, manager, done)
        // Kind 18 runs the lambda on the database and returns its result.
        assertEquals(listOf("CANCELLED", "SUCCEEDED"), run(18, { db: androidx.work.impl.WorkDatabase -> db.states.values.toList() }, manager.database))
    }

    @Test
    fun compositionPathToRoot() {
        val target = Any()
        val composer = V.G_2()
        // The composition opens groups 100 and 200 and then two slots, the second holding the
        // target wrapped in V.D0_2.
        composer.compose { c, _ ->
            c.Y(100); c.W(200)
            c.L(); c.h0("other")
            c.L(); c.h0(V.D0_2(target))
            c.p(false); c.r()
        }
        val found = run(23, l0.d_2(composer), target) as l0.a_2
        // The path lists 1, then 200, then 100, ending at the outermost group. Its second part is
        // the composer's C.
        assertEquals(listOf(1, 200, 100), found.a)
        assertSame(composer.C, found.b)
        // An object held in no slot gives an empty path.
        assertEquals(emptyList<Any?>(), (run(23, l0.d_2(composer), Any()) as l0.a_2).a)
    }

    @Test
    fun createdCoroutineCompletes() {
        val reference = kotlin.jvm.internal.e_2()
        run(25, q4.g_2 { 42 }, reference)
        // Kind 25 completes into reference.l with the coroutine's value, or with the thrown
        // exception itself when it fails.
        assertEquals(42, reference.l)
        val failing = kotlin.jvm.internal.e_2()
        run(25, q4.g_2 { throw IOException("no") }, failing)
        assertEquals("no", (failing.l as IOException).message)
    }

    @Test
    fun setterCasesStoreTheirArgument() {
        val back = e.e_2(true) { }
        val onBack = { "back" }
        run(19, back, onBack)
        assertSame(onBack, back.c)
        val predictive = e.i_2()
        val events = { _: Any?, _: Any? -> Unit }
        run(20, predictive, events)
        assertSame(events, predictive.d)
        val text = l9.n_2()
        run(24, text, "value")
        assertEquals("value", text.a)
        val tracker = q3.o_2()
        val request = p3.d_2("x").also { tracker.e(it, true) }
        run(26, tracker, request)
        // Kind 26 takes the attached request off the tracker.
        assertTrue(tracker.attached.isEmpty())
        val state = mb.l(0f)
        run(99, state, 2.5f)
        run(-1, state, 3.5f)
        // After kind 99 and then kind -1, the state holds 3.5, the argument of the later call.
        assertEquals(3.5f, state.j())
    }
}
