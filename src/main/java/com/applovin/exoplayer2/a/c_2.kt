/*
 * Bundles several unrelated callbacks into one class whose three untyped constructor slots are
 * cast to different types depending on which interface method runs, with kind choosing the branch
 * in apply and onClick. The rating path shows a loading dialog and starts an in-app review, or
 * opens the store listing. The event-store path has execute wrap an event in a kind-6 instance run
 * inside the store's transaction, then schedule work for the event's transport context. The other
 * apply branches either clean up events, read persisted events from a cursor, or build client
 * metrics. The remaining methods hand their stored arguments and callback parameter to static
 * helpers without further logic.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import callbacks.ScreenShownCallback
import com.applovin.exoplayer2.h.ad_2
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.SplashActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import common.ClientMetricsBuilder
import common.LogSourceMetricsBuilder
import common.UiUtils
import dispatch.MainDispatcherHolder
import encoding.Encoding
import jobscheduling.WorkScheduler
import metrics.ClientMetrics
import metrics.GlobalMetrics
import metrics.LogEventDropped
import metrics.LogEventDroppedReason
import metrics.LogSourceMetrics
import metrics.StorageMetrics
import metrics.TimeWindow
import persistence.CursorFunction
import persistence.EventStoreConfig
import persistence.EventStoreFunction
import persistence.PersistedEvent
import persistence.SQLiteEventStore
import persistence.StoreCursorFunction
import persistence.TimeWindowFunction
import runtime.EncodedPayload
import app.transport.EventInternal
import app.transport.TransportContext
import scheduling.DefaultScheduler
import support.SupportUtils
import synchronization.CriticalSection
import time.Clock
import util.PriorityMapping
import utils.ConsentScreenTask
import utils.DialogUtils
import utils.LoadingDialog
import utils.RatingListener
import utils.ReviewFlowListener
import utils.TinyDB
import java.util.Collections
import java.util.HashMap
import kotlin.math.ceil
import kotlin.math.min

/**
 * The slots hold different things per use: an activity, a store, a scheduler, a debugger screen or
 * a remote-config instance in arg1. A caller must pair each instance with the interface method
 * that matches those casts, or a ClassCastException follows. Only apply and onClick read kind; the
 * other methods ignore it.
 */
class c_2(val arg1: Any?, val arg2: Any?, val arg3: Any?, val kind: Int):
    RatingListener,
    com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    CriticalSection,
    EventStoreFunction,
    Continuation<Any?, Any?>,
    com.applovin.exoplayer2.l.p_2.a_2<b_2> {


    /**
     * Does nothing when the flag is false; every action below sits inside that check.
     */
    override fun promptRating(showTrueOrStoreDirect: Boolean) {
        // The first activity is used only for the network check and the no-internet message, while
        // the third slot's activity hosts dialogs, the review flow and store intents.
        val activity = arg1 as Activity
        val tinyDB = arg2 as TinyDB
        val ratingApp = arg3 as Activity

        if (showTrueOrStoreDirect) {
            if (SupportUtils.isNetworkConnected(activity)) {
                // The review flow is requested only while the stored rating preference is false;
                // once it is true, the user goes straight to the store listing instead.
                if (!tinyDB.getBoolean(EnumsString.RATING_PREFERENCE.value)) {
                    // Any loading dialog already open is dismissed before a new one is inflated
                    // and shown, so two overlays are not stacked.
                    val dialog = DialogUtils.loadingDialog(ratingApp)
                    dialog?.dismissDialog()
                    val views = (ratingApp).layoutInflater.inflate(R.layout.loading_dialog, null, false)
                    DialogUtils.loadingDialog(ratingApp)?.apply {
                        showDialog(views)
                        LoadingDialog.dialog?.let { if (!it.isShowing) it.show() else null }
                    }
                    val manager = ReviewManagerFactory.create(ratingApp)
                    // The request runs asynchronously; ReviewFlowListener receives the activity,
                    // TinyDB and manager to carry on once the request completes.
                    manager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(ratingApp, tinyDB, manager))
                }
                else {
                    try {
                        ratingApp.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "${ratingApp.packageName}")))
                    }
                    catch (e: ActivityNotFoundException) {
                        ratingApp.startActivity(Intent(
                            Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "${ratingApp.packageName}")))
                    }
                }
            }
            else {
                UiUtils.showMessage(activity, activity.getString(R.string.noInternet))
            }
            // Runs after each network branch above, so it follows the review request being started
            // as well as the store and no-internet paths.
            val dialog = DialogUtils.loadingDialog(ratingApp)
            dialog?.dismissDialog()
        }

    }

    /**
     * Runs as an EventStoreFunction, either with a database inside a store transaction (kinds 6
     * and 7) or with a cursor (kind 8 and the default). The return value becomes the function's
     * result.
     */
    override fun apply(receiver: Any?): Any? {
        return when (kind) {
            6 -> { // Add New Event

                val db = receiver as SQLiteDatabase
                val store = this.arg1 as SQLiteEventStore
                val event = this.arg2 as EventInternal
                val transportContext = this.arg3 as TransportContext

                // Size is computed as page_size times page_count. For example, 4096-byte pages
                // times 100 pages gives 409600 bytes, compared against the configured
                // maxStorageSize.
                val pagesStatement = store.getDb().compileStatement("PRAGMA page_count")
                val pageCount: Long = pagesStatement.simpleQueryForLong()

                val pageSizeStatement = store.getDb().compileStatement("PRAGMA page_size")
                val pageSize: Long = pageSizeStatement.simpleQueryForLong()

                val databaseSize: Long = pageSize * pageCount

                val maxDbSizeExceeded = databaseSize >= store.config.maxStorageSize
                // A full store records one CACHE_FULL drop for the transport and returns -1
                // instead of an event id, so nothing is inserted.
                if (maxDbSizeExceeded) {
                    store.recordLogEventDropped(
                        1L,
                        LogEventDroppedReason.CACHE_FULL,
                        event.transportName)
                    -1L
                } else {
                    // Reuse the stored transport context, or insert it first
                    val existingContextId = SQLiteEventStore.getTransportContextId(db, transportContext)
                    // A matching transport context row is reused. Otherwise a new row is inserted
                    // with next_request_ms 0, and extras are Base64-encoded only when present.
                    val contextId: Long = if (existingContextId != null) {
                        existingContextId
                    } else {
                        ContentValues().apply {
                            put("backend_name", transportContext.backendName)
                            put("priority", PriorityMapping.toInt(transportContext.priority))
                            put("next_request_ms", 0)
                            val extras = transportContext.extras
                            if (extras != null) {
                                put("extras", Base64.encodeToString(extras, 0))
                            }
                        }.let { contextValues -> db.insert("transport_contexts", null, contextValues) }
                    }
                    val payload = event.payload.bytes
                    val payloadLength = payload.size

                    // Payloads up to maxBlobSize are stored in the events row. Larger ones leave
                    // an empty payload there and are split into event_payloads rows.
                    val inline = payloadLength <= store.config.maxBlobSize

                    ContentValues().apply {
                        put("context_id", contextId)
                        put("transport_name", event.transportName)
                        put("timestamp_ms", event.eventMillis)
                        put("uptime_ms", event.uptimeMillis)
                        put("payload_encoding", event.payload.encoding.name)
                        put("code", event.code)
                        put("num_attempts", 0)
                        put("inline", inline)
                        put("payload", if (inline) payload else ByteArray(0))
                    }.let { values ->
                        val eventId = db.insert("events", null, values)

                        if (!inline) {
                            // Number of chunks, rounded up. With a 2500-byte payload and
                            // maxBlobSize 1000, this gives 3 chunks covering bytes 0 to 1000, 1000
                            // to 2000 and 2000 to 2500; min keeps the last chunk within the array.
                            val packets = ceil(payloadLength.toDouble() / store.config.maxBlobSize).toInt()
                            for (i in 1..packets) {
                                val maxEventLength = store.config.maxBlobSize
                                val chunk = java.util.Arrays.copyOfRange(payload,
                                    (i - 1) * maxEventLength,
                                    min(i * maxEventLength, payload.size))
                                ContentValues().apply {
                                    put("event_id", eventId)
                                    // Sequence numbers start at 1 and are what the kind-8 reader
                                    // sorts on to rebuild the payload in order.
                                    put("sequence_num", i)
                                    put("bytes", chunk)
                                }.let { chunkValues -> db.insert("event_payloads", null, chunkValues) }
                            }
                        }

                        // Each metadata entry becomes one event_metadata row keyed by the new
                        // event id.
                        for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                            ContentValues().apply {
                                put("event_id", eventId)
                                put("name", entry.key)
                                put("value", entry.value)
                            }.let { eventMetaData -> db.insert("event_metadata", null, eventMetaData) }
                        }

                        // SQLiteDatabase.insert returns -1 on failure, so a failed events insert
                        // would link chunk and metadata rows to -1.
                        eventId
                    }
                }
            }
            7 -> { // Run both statements, then delete events that reached 16 attempts
                val store = this.arg1 as SQLiteEventStore
                val deleteWherePreviousNextRequestSql = this.arg2 as String
                val backendRequestWaitSql = this.arg3 as String
                val db = receiver as SQLiteDatabase

                // The two SQL strings come from the caller. The cursor from the second is handed
                // to StoreCursorFunction with code 2 before the attempt-limit delete runs.
                db.compileStatement(deleteWherePreviousNextRequestSql).execute()
                SQLiteEventStore.tryWithCursor(db.rawQuery(backendRequestWaitSql, null), StoreCursorFunction(store, 2))
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()

                null

            }
            8 -> { // Read persisted events from the cursor

                val store = this.arg1 as SQLiteEventStore
                val persistedEvents = this.arg2 as MutableList<PersistedEvent>
                val transportContext = this.arg3 as TransportContext
                val query = receiver as Cursor

                // Column order expected from the cursor: 0 id, 1 transport name, 2 and 3 the two
                // stored times, 4 encoding, 5 inline payload, 6 code, 7 inline flag.
                while (query.moveToNext()) {
                    val eventId: Long = query.getLong(0)
                    // Any nonzero value counts as inline, matching the boolean written by kind 6.
                    val inline: Boolean = query.getInt(7) != 0

                    val persistedEvent: EventInternal = run {
                        val builder = androidx.appcompat.widget.w_2(5)
                        builder.g = HashMap()
                        builder.o(query.getString(1))

                        builder.e = query.getLong(2)
                        builder.f = query.getLong(3)

                        if (inline) {
                            val encodingName = query.getString(4)
                            builder.m(EncodedPayload(
                                if (encodingName == null) SQLiteEventStore.DEFAULT_ENCODING else Encoding(encodingName),
                                query.getBlob(5)))
                        } else {
                            // If payload is not inline it's in the event_payloads table in multiple rows, get all of them.
                            val encodingName = query.getString(4)
                            // Rows come back ordered by sequence_num. CursorFunction(8) turns them
                            // into the ByteArray used as the payload.
                            val payloadElements: Cursor = store.getDb().query(
                                "event_payloads",
                                arrayOf("bytes"),
                                "event_id = ?",
                                arrayOf(eventId.toString()),
                                null,
                                null,
                                "sequence_num")
                            builder.m(EncodedPayload(
                                if (encodingName == null) SQLiteEventStore.DEFAULT_ENCODING else Encoding(encodingName),
                                SQLiteEventStore.tryWithCursor(payloadElements, CursorFunction(8)) as ByteArray))
                        }

                        // Code is set only when column 6 is not SQL NULL, so a missing code stays
                        // unset rather than becoming 0.
                        if (!query.isNull(6)) {
                            builder.c = query.getInt(6)
                        }

                        builder.c()
                    }
                    // Each row is appended to the caller's list with the same transport context,
                    // so this branch returns null and the list is the output.
                    persistedEvents.add(PersistedEvent(eventId, transportContext, persistedEvent))
                }
                null
            }
            else -> { // Build client metrics from the dropped-event counts
                val store = this.arg1 as SQLiteEventStore
                val backendStates = this.arg2 as MutableMap<String, MutableList<LogEventDropped>>
                val requestBuilder: ClientMetricsBuilder = this.arg3 as ClientMetricsBuilder
                val query = receiver as Cursor

                // Expects columns 0 log source, 1 numeric drop reason, 2 event count.
                while (query.moveToNext()) {
                    val logSource = query.getString(0)
                    val reasonCode = query.getInt(1)

                    // Codes 0 to 6 map to their named reasons. Anything else, say 9, is logged at
                    // debug level and counted as REASON_UNKNOWN.
                    val reason = when (reasonCode) {
                        0 -> LogEventDroppedReason.REASON_UNKNOWN
                        1 -> LogEventDroppedReason.MESSAGE_TOO_OLD
                        2 -> LogEventDroppedReason.CACHE_FULL
                        3 -> LogEventDroppedReason.PAYLOAD_TOO_BIG
                        4 -> LogEventDroppedReason.MAX_RETRIES_REACHED
                        5 -> LogEventDroppedReason.INVALID_PAYLOD
                        6 -> LogEventDroppedReason.SERVER_ERROR
                        else -> {
                            SupportUtils.logDebug(
                            "SQLiteEventStore",
                            "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                reasonCode)
                            LogEventDroppedReason.REASON_UNKNOWN
                        }
                    }
                    val numberOfEvents = query.getLong(2)

                    // Rows for the same log source are appended to one list, so a source with two
                    // reasons yields one entry holding two LogEventDropped values.
                    backendStates.getOrPut(logSource, { mutableListOf() }).add(LogEventDropped(numberOfEvents, reason))
                }
                for (entry in backendStates.entries) {
                    // Each grouped source becomes one LogSourceMetrics with an unmodifiable
                    // copy-view of its drop list, appended to the request builder.
                    val sourceBuilder = LogSourceMetricsBuilder(12)
                    sourceBuilder.logSource = entry.key
                    sourceBuilder.droppedEvents = entry.value

                    val e = LogSourceMetrics(
                        sourceBuilder.logSource as String,
                        Collections.unmodifiableList(sourceBuilder.droppedEvents as List<LogEventDropped>))
                    (requestBuilder.logSourceMetrics as MutableList<Any?>).add(e)
                }

                val now = (store.clock as Clock).getTime()
                // The time window is read inside its own store transaction using the current clock
                // time.
                requestBuilder.window = store.inTransaction(TimeWindowFunction(now, 0)) as TimeWindow

                val storageBuilder = com.facebook.ads.a_2(4)
                val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                // Storage size uses the same page_size times page_count formula as kind 6. The
                // limit reported comes from EventStoreConfig.DEFAULT rather than from
                // store.config.
                val databaseSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                storageBuilder.b = StorageMetrics(databaseSize, EventStoreConfig.DEFAULT.maxStorageSize)
                requestBuilder.globalMetrics = GlobalMetrics(storageBuilder.b as StorageMetrics)

                // The namespace is whatever the store's package name provider returns, cast to
                // String.
                requestBuilder.appNamespace = store.packageNameProvider.get() as String

                // The finished metrics object is the branch result; the window, source list,
                // global metrics and namespace must all be set above or the casts fail.
                ClientMetrics(
                    requestBuilder.window as TimeWindow,
                    Collections.unmodifiableList(requestBuilder.logSourceMetrics as List<LogSourceMetrics>),
                    requestBuilder.globalMetrics as GlobalMetrics,
                    requestBuilder.appNamespace as String)


            }
        }
    }

    /**
     * Runs as a CriticalSection. It logs the event only when debug logging is enabled for the
     * store's tag.
     */
    override fun execute(): Any? {


        val scheduler = arg1 as DefaultScheduler
        val transportContext = arg2 as TransportContext

        val event = arg3 as EventInternal

        val store = scheduler.eventStore as SQLiteEventStore

        val tag = SupportUtils.logTag("SQLiteEventStore")
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format("Storing event with priority=%s, name=%s for destination %s",
                transportContext.priority, event.transportName, transportContext.backendName))
        }
        // Inserts the event through a kind-6 instance inside a transaction and discards the
        // returned id. Scheduling then follows even when the store was full and -1 came back.
        store.inTransaction(c_2(store, event, transportContext, 6)) as Long
        (scheduler.workScheduler as WorkScheduler).schedule(transportContext, 1, false)

        return null



    }

    /**
     * Forwards the three stored arguments and the listener unchanged to the static helper O.
     */
    override fun invoke(listener: b_2) {
        com.applovin.exoplayer2.a.a_2.O(arg1 as b_2.a_2, arg2 as ad_2, arg3 as com.applovin.exoplayer2.j.h_2, listener)
    }

    /**
     * Kind 1 passes a c_2 screen, an n_2 and an a_2 to that screen's static d. Any other kind
     * passes a d_2 screen, a list and an n_2 to d_2's static a. Both forward the clicked source
     * and item.
     */
    override fun onClick(source: com.applovin.impl.mediation.debugger.ui.d.a_2?, item: com.applovin.impl.mediation.debugger.ui.d.c_2?) {
        when(kind) {
            1 -> {
                com.applovin.impl.mediation.debugger.ui.a.c_2.d(
                    arg1 as com.applovin.impl.mediation.debugger.ui.a.c_2,
                    arg2 as com.applovin.impl.sdk.n_2,
                    arg3 as com.applovin.impl.mediation.debugger.b.a.a_2,
                    source,
                    item
                )
            }
            else -> {
                com.applovin.impl.mediation.debugger.ui.a.d_2.a(
                    arg1 as com.applovin.impl.mediation.debugger.ui.a.d_2,
                    arg2 as List<*>,
                    arg3 as com.applovin.impl.sdk.n_2,
                    source,
                    item
                )
            }
        }
    }

    /**
     * Gets a lifecycle coroutine scope for the splash activity, then passes it with the main
     * dispatcher, a ConsentScreenTask built from the three stored values, and the literal
     * arguments 0 and 2 to the static Y.
     */
    override fun onConsentInfoUpdateSuccess() {
        val activity = arg1 as SplashActivity
        val consentInformation = arg2 as ConsentInformation
        val onScreenShown = arg3 as ScreenShownCallback

        val scope: LifecycleCoroutineScopeImpl = com.bumptech.glide.c_2.Q(activity)
        kotlin.jvm.internal.z_2.Y(scope, MainDispatcherHolder.dispatcher, 0, ConsentScreenTask(activity, consentInformation, onScreenShown, null), 2)
    }

    /**
     * Forwards the remote-config instance, the two stored tasks and the completed task to
     * FirebaseRemoteConfig.g, whose result becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? {
        return FirebaseRemoteConfig.g(arg1 as FirebaseRemoteConfig, arg2 as Task<*>, arg3 as Task<*>, task)
    }
}
