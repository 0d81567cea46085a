/*
 * Exercises ComponentHolder in each of its constructor roles and reads the results back through
 * its first and second fields or its returns. The roles covered are a key registry, escaped
 * strings, reflective extractor creation, entry loading, a scroll-delta animation, deepest-first
 * dispatch, slot reuse, the text of insets bounds, statement binding, and the two ends of a
 * socket. Each test builds its holder with the constructor for one role, then checks only what
 * that role stores or returns.
 */
package lib

import android.graphics.Insets
import android.view.WindowInsetsAnimation
import app.ui.ComponentHolder
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.*
import java.security.GeneralSecurityException

/**
 * The constructor rejects the name "bad", which gives createExtractor a constructor failure to
 * handle.
 */
class Extractor(val name: String) : E2.n_2 {
    init { require(name != "bad") }
    override fun a(input: C2.f_2) = false
}

/**
 * Appends itself to log from its override, so the log order is the order in which dispatch reached
 * the nodes.
 */
class Aware(val log: MutableList<Any?>) : m0.n_2(), M0.m {
    override fun C(coordinates: Any?) { log.add(this) }
}

@RunWith(RobolectricTestRunner::class)
class ComponentHolderRolesTest {
    @Test
    fun keyRegistryRefusesUnequalEntries() {
        val registry = K6.n_2()
        val holder = ComponentHolder(registry)
        val make: (Any) -> Any = { it }
        holder.registerPrimitiveConstructor(K6.l(String::class.java, Int::class.java, make))
        holder.registerPrimitiveConstructor(K6.l(String::class.java, Int::class.java, make))
        assertThrows(GeneralSecurityException::class.java) {
            holder.registerPrimitiveConstructor(K6.l(String::class.java, Int::class.java) { "other" })
        }
        assertEquals(1, (holder.first as Map<*, *>).size)
        assertTrue(registry.a.isEmpty())
        // Builds wrappers that differ only by input class, so duplicates can be made from separate
        // instances.
        fun wrapper(input: Class<*>) = object : D6.m {
            override fun a() = Any::class.java
            override fun b() = input
            override fun c(primitives: List<Any>) = primitives
        }
        val w = wrapper(String::class.java)
        holder.registerPrimitiveWrapper(w)
        holder.registerPrimitiveWrapper(w)
        // The same wrapper instance registers twice without error, while a new wrapper for an
        // input class already taken throws. Null throws NullPointerException, and the map keyed by
        // String keeps the first wrapper.
        assertThrows(GeneralSecurityException::class.java) { holder.registerPrimitiveWrapper(wrapper(String::class.java)) }
        assertThrows(NullPointerException::class.java) { holder.registerPrimitiveWrapper(null) }
        assertSame(w, (holder.second as Map<*, *>)[String::class.java])
        assertTrue(registry.b.isEmpty())
    }

    @Test
    fun ofEscapesEachString() {
        // The source array is mutated later in the test to show that the holder keeps its own
        // copy.
        val strings = arrayOf("a\"b", "c", "x\n\\\u2028é")
        val holder = ComponentHolder.of(*strings)
        val texts = (holder.second as Sb.b_2).map { it.e() }
        assertEquals(listOf("a\\\"b\"", "c\"", "x\\n\\\\\\u2028é\""), texts)
        strings[0] = "changed"
        assertEquals("a\"b", (holder.first as Array<*>)[0])
    }

    @Test
    fun createExtractorOrNull() {
        // The holder is given Extractor's name and one String parameter type, so "mp4" reaches the
        // constructor.
        val holder = ComponentHolder(A2.h_2(Extractor::class.java.name, String::class.java))
        assertEquals("mp4", (holder.createExtractor("mp4") as Extractor).name)
        // A failing constructor and an argument of the wrong type both surface as
        // IllegalStateException.
        val e = assertThrows(IllegalStateException::class.java) { holder.createExtractor("bad") }
        assertEquals("Unexpected error creating extractor", e.message)
        assertThrows(IllegalStateException::class.java) { holder.createExtractor(1) }
        // An unknown class gives null rather than an exception.
        val missing = ComponentHolder(A2.h_2("no.such.Extractor"))
        assertNull(missing.createExtractor())
        // A declared Int parameter that Extractor's constructor does not take ends in a
        // RuntimeException.
        val wrongParams = ComponentHolder(A2.h_2(Extractor::class.java.name, Int::class.java))
        assertThrows(RuntimeException::class.java) { wrongParams.createExtractor(1) }
    }

    @Test
    fun loadEntriesKeepsTheLastEntryOfType1() {
        // Builds a 12-byte buffer: a size int, a four-letter type, then a trailing int 7.
        fun box(size: Int, type: String) = java.nio.ByteBuffer.allocate(12).putInt(size).put(type.toByteArray()).putInt(7).array()
        val holder = ComponentHolder(0, null, null)
        // Entries of type 2 are ignored, and the last type-1 entry wins, so moov of size 12 is
        // parsed.
        holder.loadEntries(arrayListOf(n2.q_2(1, box(12, "ftyp")), n2.q_2(1, box(12, "moov")), n2.q_2(2, box(12, "free"))))
        val parsed = holder.second as n2.r_2
        assertEquals("moov" to 12, parsed.b to parsed.a)
        // A declared size of 40 in a 12-byte buffer leaves second null.
        holder.loadEntries(arrayListOf(n2.q_2(1, box(12, "ftyp")), n2.q_2(1, box(40, "moov"))))
        assertNull(holder.second)
        holder.second = "kept"
        // A list without any type-1 entry leaves second as it was.
        holder.loadEntries(arrayListOf(n2.q_2(2, byteArrayOf())))
        assertEquals("kept", holder.second)
    }

    @Test
    fun scrollDeltaAnimatesBackToZero() = runBlocking {
        // Both calls below pass density 2.
        val holder = ComponentHolder(15)
        val density = h1.c_2(2f)
        k0.p_2.h(k0.p_2())
        val snapshot = k0.p_2.e()
        // A delta of 2 starts no job, so first stays null.
        holder.onScrollDelta(2f, density, this)
        assertNull(holder.first)
        // A delta of 5 sets the value to -5 without changing the global read into snapshot, and
        // the job it starts brings the value back to 0.
        holder.onScrollDelta(5f, density, this)
        assertSame(snapshot, k0.p_2.e())
        assertEquals(-5f, (holder.second as z.l<*, *>).m.value)
        (holder.first as kb.B_2).job.join()
        assertEquals(0f, (holder.second as z.l<*, *>).m.value)
        // A delta of 4 on a value of 10 cancels the running job and yields 6.
        holder.second = z.l(z.d_2.k, 10f, null, 0L, 0L, true)
        val previous = Job().also { holder.first = kb.B_2(it) }
        holder.onScrollDelta(4f, density, this)
        assertTrue(previous.isCancelled)
        assertEquals(6f, (holder.second as z.l<*, *>).m.value)
        (holder.first as kb.B_2).job.cancel()
        // reset cancels the current job and zeroes the value.
        holder.reset()
        assertTrue((holder.first as kb.B_2).job.isCancelled)
        assertEquals(0f, (holder.second as z.l<*, *>).m.value)
    }

    @Test
    fun dispatchWalksDeepestFirst() {
        val log = ArrayList<Any?>()
        // Each node sits at the given depth, with its flags set and head as its first element.
        fun node(depth: Int, head: m0.n_2) = M0.F_2().apply { this.depth = depth; Z = true; a0 = 1; Q.g = head; head.owner = this }
        val (a, b, c1, c2) = List(4) { Aware(log).apply { n = 0x100; o = 0x100 } }
        c1.q = c2
        val shallow = node(1, a)
        val deep = node(3, M0.j_2().apply { n = 0x100; o = 0x100; A = c1 })
        // busy is in the Measuring state, and skipped is the one node with a0 of 0.
        val busy = node(2, b).apply { R.d = M0.B_2.Measuring }
        val skipped = node(0, Aware(log).apply { n = 0x100; o = 0x100 }).apply { a0 = 0 }
        val holder = ComponentHolder(20)
        // The nodes are added out of depth order, so the log order comes from dispatch and not
        // from insertion.
        listOf(shallow, busy, deep, skipped).forEach { (holder.first as W.e_2<M0.F_2>).b(it) }
        holder.dispatch()
        // The depth-3 chain is reached first, c2 before c1, then a at depth 1. busy's b is never
        // logged, though busy's flag is still cleared below, and skipped keeps its flag.
        assertEquals(listOf(c2, c1, a), log)
        assertFalse(busy.Z || deep.Z || shallow.Z)
        assertTrue(skipped.Z)
        assertEquals(0, (holder.first as W.e_2<*>).n)
        // Reached only through the root's child, which shows that dispatchHierarchy walks
        // children.
        val single = M0.j_2().apply { n = 0x100; o = 0x100; A = Aware(log).apply { n = 0x100 } }
        log.clear()
        ComponentHolder.dispatchHierarchy(node(0, M0.j_2()).apply { add(node(1, single)) })
        assertEquals(listOf(single.A), log)
    }

    @Test
    fun slotReuseKeepsSevenOfEachType() {
        val content = L.t_2()
        // Keys run from k0 to k11. The first ten items have type A and the last two type B.
        content.c.a(12, L.Interval({ "k$it" }, { if (it < 10) "A" else "B" }, null))
        val provider = L.u_2(L.b_2(), content, D0.a_2(0..20, content))
        val holder = ComponentHolder(K.B_2 { provider })
        // k1 and k9 share type A, k10 has type B, and a key the content does not have also gives
        // false.
        assertTrue(holder.b("k1", "k9"))
        assertFalse(holder.b("k1", "k10"))
        assertFalse(holder.b("k1", "none"))
        val slots = K0.q0_2()
        (0 until 12).forEach { slots.add("k$it") }
        holder.d(slots)
        // Seven slots are kept per type: k0 to k6 of the ten A slots, and both B slots.
        assertEquals((0..6).map { "k$it" } + listOf("k10", "k11"), (0 until 12).map { "k$it" }.filter { it in slots.m })
        val policy = object : K0.Q_2 {}
        // The policy given to the constructor comes back as the same instance.
        assertSame(policy, ComponentHolder(M0.F_2(), policy).measurePolicy())
    }

    @Test
    fun boundsPrintBothInsets() {
        // Expected text: lower and upper insets in order, separated by a space.
        val bounds = WindowInsetsAnimation.Bounds(Insets.of(1, 2, 3, 4), Insets.of(5, 6, 7, 8))
        assertEquals(
            "Bounds{lower=Insets{left=1, top=2, right=3, bottom=4} upper=Insets{left=5, top=6, right=7, bottom=8}}",
            ComponentHolder(bounds).toString()
        )
    }

    @Test
    fun statementBindsItsArgumentsByIndex() {
        val bound = ArrayList<String>()
        val statement = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(J3.e_2::class.java)) { _, m, a ->
            bound.add(m.name + a.map { (it as? ByteArray)?.size ?: it })
        } as J3.e_2
        // One argument of each supported kind, with null first.
        val query = ComponentHolder(0, "SELECT ?", arrayOf<Any?>(null, 2, true, 1.5f, "x", byteArrayOf(1)))
        query.g(statement)
        // Indexes start at 1. true binds as long 1, the float 1.5 as a double, and the byte array
        // as a blob, which the proxy records by its size.
        assertEquals(listOf("bindNull[1]", "bindLong[2, 2]", "bindLong[3, 1]", "bindDouble[4, 1.5]", "bindString[5, x]", "bindBlob[6, 1]"), bound)
        assertEquals(6, query.j())
        assertEquals("SELECT ?", query.s())
        // Null arguments count as zero.
        assertEquals(0, ComponentHolder(0, "SELECT 1", null).j())
        // An argument of an unsupported type throws IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { ComponentHolder(0, "?", arrayOf<Any?>(Any())).g(statement) }
    }

    @Test
    fun sourceAndSinkCarryTheConnectionsBytes() {
        // Port 0 lets the system pick a free port, and the accepted peer is the other end of the
        // client connection.
        ServerSocket(0).use { server ->
            val client = Socket("localhost", server.localPort)
            val peer = server.accept()
            val holder = ComponentHolder(Gb.h_2(Hb.f_2(client)))
            holder.k().write(Sb.h_2().apply { y0("ping") }, 4)
            holder.k().flush()
            assertEquals("ping", String(peer.getInputStream().readNBytes(4)))
            peer.getOutputStream().write("pong".toByteArray())
            val sink = Sb.h_2()
            // The read asks for up to 100 bytes but returns the 4 the peer sent.
            assertEquals(4L, holder.c().read(sink, 100))
            assertEquals("pong", sink.l(4).e())
            client.close()
        }
    }
}
