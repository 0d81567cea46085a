package app.dispatch

import Ab.l

import B.D_2
import B.d0_2

import Jb.y_2

import K0.c0_2

import M0.H_2

import R8.W_2
import R8.j0_2

import S.B0_2
import S.G1_2
import S.o1_2
import S.p1_2

import V.D0_2
import V.G_2
import V.Y_2
import V.r0_2

import Y8.Q0_2
import Y8.T0_2

import android.content.Intent
import android.net.ConnectivityManager

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import androidx.work.impl.utils.StatusRunnable

import com.web2native.AppAutoLaunchUtil

import java.io.IOException
import java.util.UUID

import kotlin.jvm.internal.x_2

import w.J_2

/**
 * Function0 whose invoke picks one body by kind and casts captured and argument to the types that
 * body expects, so each kind must be built with matching objects or the cast throws
 * ClassCastException when it is invoked.
 */
class LambdaDispatcher(
    val kind: Int,
    val captured: Any?,
    val argument: Any?
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Maps each suggested name to the index of the element that declares it. For example, if
        // elements 0 and 2 both suggest "a", the second hit throws, naming g(2) and g(0). An empty
        // map is swapped for Ka.t_2.l_2.
        0 -> {
            val owner = captured as wb.f_2
            val context = argument as zb.c_2
            val result = LinkedHashMap<String, Int>()
            val seenIndices = context.a
            l.h(owner, context)
            val size = owner.f()
            for (i in 0 until size) {
                // singleOrNull yields null when an element has zero or several zb.v_2 entries, so
                // such elements add no names.
                var nameToUse = owner.h(i).filterIsInstance<zb.v_2>().singleOrNull()?.names
                if (nameToUse != null) for (name in nameToUse) {
                    // The enum check changes only the wording of the error message.
                    val isEnum = owner.e() == wb.i_2.c
                    val declarationCandidateType = if (isEnum) "enum value" else "property"
                    if (result.containsKey(name)) {
                        val message =
                            "The suggested name '$name' for $declarationCandidateType " +
                                "${owner.g(i)} is already one of the names for $declarationCandidateType " +
                                "${owner.g(result.getValue(name))} in $owner"
                        throw zb.k_2(l.d(-1, message, null, null, null), 0, message)
                    } else result[name] = i
                }
            }
            if (result.isEmpty()) Ka.t_2.l_2 else result
        }
        1 -> {
            val owner = captured as D_2
            val scope = argument as H_2
            val density = scope.l_2.d(); val direction = scope.layoutDirection
            // owner.H is recomputed from the current density and layout direction of scope, so it
            // follows changes to either.
            owner.H = owner.C.a(density, direction, scope)
            Unit
        }
        2 -> {
            val owner = captured as x_2<Any?>
            val scope = argument as d0_2
            owner.l = M0.k_2.h(scope, c0_2.a)
            Unit
        }
        3 -> {
            val state = captured as V.w_2<*>
            val owner = argument as J.v_2
            val value = state.value as J.g_2
            val animation = D0.a_2(owner.d.f.value, value)
            J.h_2(owner, value, animation)
        }
        4 -> {
            val connection = captured as Jb.q_2
            val stream = argument as y_2
            // A listener failure is logged and the stream is reset with PROTOCOL_ERROR. An
            // IOException from that reset is dropped, so invoke still returns Unit.
            try {
                connection.l_2.c(stream)
            } catch (error: IOException) {
                Mb.e_2.a.j("Http2Connection.Listener failure for " + connection.n, 4, error)
                try {
                    stream.d(Jb.b_2.PROTOCOL_ERROR, error)
                } catch (ignored: IOException) {
                }
            }
            Unit
        }
        5 -> {
            // Applies incoming settings. The copy starts from the current peer settings and then
            // takes the incoming ones, so incoming values win. Locks are taken on connection.H and
            // then on connection.
            val reader = captured as Jb.p_2
            val settings = argument as Jb.D_2
            val merged = x_2<Any?>()
            val connection = reader.n
            var streams: Array<y_2>? = null
            val delta: Long
            synchronized(connection.H) {
                synchronized(connection) {
                    val peerSettings = connection.C
                    val newSettings = Jb.D_2()
                    newSettings.b(peerSettings)
                    newSettings.b(settings)
                    merged.l = newSettings
                    // delta compares a() before and after. For example, 100 going to 150 gives 50,
                    // which later goes to every open stream.
                    delta = newSettings.a().toLong() - peerSettings.a()
                    // Streams are only snapshotted when a() changed and some exist, so a zero
                    // delta touches no stream.
                    if (delta != 0L && !connection.m.isEmpty()) {
                        streams = connection.m.values.toTypedArray()
                    }
                    connection.C = merged.l as Jb.D_2
                    // Kind 6 is queued on connection.u while the lock is held and receives the
                    // same merged holder, so its callback sees the settings just stored in
                    // connection.C.
                    Fb.c_2.c(connection.u, connection.n + " onSettings", LambdaDispatcher(6, connection, merged))
                }
                try {
                    // Writing the settings back stays under the connection.H lock. An IOException
                    // there ends the connection with PROTOCOL_ERROR as both codes.
                    connection.H.b(merged.l as Jb.D_2)
                } catch (error: IOException) {
                    val errorCode = Jb.b_2.PROTOCOL_ERROR
                    connection.b(errorCode, errorCode, error)
                }
            }
            // Stream windows are adjusted after the connection lock is released, each under its
            // own monitor. Waiters are woken only when delta is positive.
            val affected = streams
            if (affected != null) {
                for (stream in affected) {
                    synchronized(stream) {
                        stream.p += delta
                        if (delta > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
            }
            Unit
        }
        6 -> {
            val connection = captured as Jb.q_2
            val merged = argument as x_2<Any?>
            // Runs from the queue filled by kind 5 and hands the merged settings to
            // connection.l_2.b.
            connection.l_2.b(connection, merged.l as Jb.D_2)
            Unit
        }
        7 -> {
            val owner = captured as j0.f_2
            val context = argument as j0.c_2
            K.c0_2(owner, Ka.t_2.l_2, context)
        }
        8 -> {
            val state = captured as V.w_2<*>
            val owner = argument as L.b_2
            val value = state.value as L.t_2
            val animation = D0.a_2(owner.d.f.value, value)
            L.u_2(owner, value, animation)
        }
        9 -> AppAutoLaunchUtil.handleIntent(captured as AppAutoLaunchUtil, argument as Intent)
        10 -> AppAutoLaunchUtil.handleRef(captured as AppAutoLaunchUtil, argument as kotlin.jvm.internal.v_2)
        11 -> {
            val owner = captured as T0_2
            val context = argument as j0_2
            val name = owner.g
            // Does nothing when g is null or o3.m.e rejects it for this context.
            if (name != null && o3.m.e(context, name)) {
                o3.f_2.z(context, name)
            }
            Unit
        }
        12 -> {
            val owner = captured as P4.c_2
            val callback = argument as W_2
            (owner.l_2 as ConnectivityManager).unregisterNetworkCallback(callback)
            Unit
        }
        13 -> {
            val owner = captured as o1_2
            val scope = argument as kb.w_2
            // The B0_2 job is launched only if owner.e.d accepts PartiallyExpanded. True is
            // returned either way.
            if (owner.e.d.invoke(p1_2.PartiallyExpanded)) {
                kb.y_2.u(scope, null, null, B0_2(owner, null), 3)
            }
            true
        }
        14 -> {
            val scope = captured as kb.w_2
            val owner = argument as G1_2
            // Unlike kind 13, this always launches its job and returns true.
            kb.y_2.u(scope, null, null, T.C_2(owner, null), 3)
            true
        }
        15 -> {
            val owner = captured as unnamed.c_2
            val action = argument as r0_2
            // The action runs only while the counter read from owner.m_2 is zero.
            if ((owner.m_2 as f0.a_2).get() == 0) {
                action.invoke()
            }
            Unit
        }
        16 -> {
            // Each Long in ctrl packs eight one-byte entries. A byte below 128 marks slot (i shl
            // 3) + k of data, and action.z is called for it.
            val owner = captured as J_2
            val action = argument as V.p_2
            val data = owner.b
            val ctrl = owner.a
            val tail = ctrl.size - 2

            // Walk the occupied slots of each metadata group.
            if (tail >= 0) {
                var i = 0
                while (true) {
                    var group = ctrl[i]
                    // A group is skipped only when every one of its bytes has the top bit set and
                    // the lowest bit clear.
                    if ((group.inv() shl 7 and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // The shift yields 1 only when i >= tail. So the group at tail reads 7
                        // bytes and earlier groups read 8; for example, with tail 3, groups 0 to 2
                        // read 8 bytes and group 3 reads 7.
                        val iterations = 8 - ((i - tail).inv() ushr 31)
                        for (k in 0 until iterations) {
                            if ((0xffL and group) < 128L) {
                                action.z(data[(i shl 3) + k])
                            }
                            group = group shr 8
                        }
                        // A short group is the last one, so the loop stops there.
                        if (iterations != 8) break
                    }
                    if (i == tail) break
                    i++
                }
            }
            Unit
        }
        17 -> CancelWorkRunnable.c(captured as WorkManagerImpl, argument as UUID)
        18 -> StatusRunnable.e(captured as Function1<WorkDatabase, Any?>, argument as WorkDatabase)
        19 -> {
            (captured as e.e_2).c = argument as Function0<Unit>
            Unit
        }
        20 -> {
            (captured as e.i_2).d = argument as Function2<Any?, Any?, Any?>
            Unit
        }
        21 -> {
            val callback = captured as Function0<*>
            val visible = argument as Y_2<Boolean>
            // The callback runs before visible turns false, so it still sees the state as true.
            callback.invoke()
            visible.value = false
            Unit
        }
        22 -> {
            (captured as Function1<Any?, Any?>).invoke((argument as Q0_2).g)
            Unit
        }
        // Scans groups in index order for the target, matching by identity or through D0_2.a().
        // The first match wins: a node gives a location with a null slot, and a slot match gives
        // its index.
        23 -> {
            val owner = captured as l0.d_2
            val target = argument
            val composition: G_2 = owner.l
            val table = composition.c
            val reader = table.e()
            var location: l0.i_2? = null
            // Locate the group or slot that holds the target.
            try {
                var index = 0
                search@ while (index < table.m) {
                    if (reader.l(index)) {
                        val node = reader.n(index)
                        if (node === target || (node as? D0_2)?.a() === target) {
                            location = l0.i_2(index, null)
                            break
                        }
                    }
                    val groups = reader.b
                    val slotStart = Y.j_2.b(groups, index)
                    val next = index + 1
                    // Slot count is the next group's start (field 4 of five per group) or reader.e
                    // for the last group, minus this start. For example, 13 minus 10 gives slots 0
                    // to 2.
                    val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                    var slot = 0
                    while (slot < slotCount) {
                        val value = reader.h(index, slot)
                        if (value === target || (value as? D0_2)?.a() === target) {
                            location = l0.i_2(index, slot)
                            break@search
                        }
                        slot++
                    }
                    index = next
                }
            } finally {
                // The reader is closed even when the scan throws.
                reader.c()
            }
            val path: List<Any?>
            if (location != null) {
                val group = location.a
                val slot = location.b
                val pathReader = table.e()
                val entries = try {
                    // A second reader builds the entries for the found location and is closed in
                    // finally as well.
                    C4.a_2.P(pathReader, group, slot)
                } finally {
                    pathReader.c()
                }
                // The entries are combined with composition.E() through Ka.m.B0. When nothing was
                // found, Ka.s_2.l_2 is used instead.
                path = Ka.m.B0(entries, composition.E() as Iterable<Any?>)
            } else {
                path = Ka.s_2.l_2
            }
            l0.a_2(path, composition.C)
        }
        24 -> {
            val owner = captured as l9.n_2
            val value = argument as String
            // Hands the string unchanged to owner.g.
            owner.g(value)
            Unit
        }
        25 -> {
            val owner = captured as q4.g_2
            val reference = argument as kotlin.jvm.internal.e_2
            bb.a_2.G(Ja.m(owner, reference))
        }
        26 -> {
            val owner = captured as q3.o_2
            val parent = argument as p3.d_2
            // Always calls owner.e with false as the second argument.
            owner.e(parent, false)
            Unit
        }
        else -> {
            (captured as mb.l).k(argument as Float)
            Unit
        }
    }
}
