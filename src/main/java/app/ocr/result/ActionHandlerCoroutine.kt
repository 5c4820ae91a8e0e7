/*
 * Runs one user action against the view model as a coroutine state machine. With label 0 it picks
 * the branch for the action and may suspend in one of four calls. Labels 1 to 4 are the resume
 * points, and each only rethrows a failure and finishes with Unit. Starting OCR merges the session
 * flow with ocrEvents, filters it through PreviewSuspendLambda case 1 and hands each passed page
 * to PageLoadCoroutine in viewModelScope. Cancelling emits OcrCancelled into that same ocrEvents
 * flow, so the running pipeline sees it.
 */
package app.ocr.result

import androidx.lifecycle.viewModelScope
import channels.ChannelConfig
import collectionutil.ItemMapperFlow
import common.CloseableUtils
import docpages.KotlinSupport
import app.document.export.ImageUriImporter
import io.gallero.sdk.util.log.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.document.export.OcrSession
import streamops.TaggedFlow
import streams.BlockFlow
import streams.FlowDefaults
import streams.ProducerFlow
import streams.StreamFlow
import streams.internal.MergingFlow
import suspension.ContinuationImpl2

class ActionHandlerCoroutine(
  val viewModel: PageProcessorProvider,
  val action: ItemVariant2,
  completion: Continuation<Any?>?
) : ContinuationImpl2(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * Resume point: 0 before the first run, 1 after textHandler.process, 2 after the image import, 3
   * after emitting OcrCancelled, 4 after runPrimaryAction.
   */
  var label: Int = 0

  /**
   * A fresh instance is built for each invocation, so label starts at 0; the first argument is not
   * used.
   */
  override fun create(o: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
    return ActionHandlerCoroutine(viewModel, action, completion)}

  override fun invoke(o: Any?, o1: Any?): Any? {
    return (create(o, o1 as Continuation<Any?>) as ActionHandlerCoroutine).invokeSuspend(Unit) }
    override fun invokeSuspend(o: Any?): Any? {
    val a = COROUTINE_SUSPENDED
    val e1 = this.label
    val a1 = Unit
    run {
      if (e1 == 0) {
        KotlinSupport.throwOnFailure(o)
        val f = viewModel
        val value = f.previewPage.value
        val f1 = ItemVariant.IMPORT_IMAGES
        val e2 = ItemVariant.CLOSE_PREVIEW
        val t1 = action
        // While a page preview is open only these two actions are handled.
        if (value != null && !CloseableUtils.listOfItems(arrayOf(e2, f1)).contains(t1)) {
          return a1
        } else if (t1 is ToggleVariant) {
          val a3 = t1.value
          this.label = 1
          val a2 = ItemSelectedEvent
          val g1 = f.uiEvent
          g1.set(a2)
          val o1 = f.textHandler.process(a3, this)
          // COROUTINE_SUSPENDED is passed up when process suspends, and the later resumption
          // enters with label 1.
          return if ((if (o1 != a) a1 else o1) == a) {
            return a
          } else {
            return a1
          }
        } else if (t1 == ItemVariant.RESET_EVENT) {
          val a2 = ItemSelectedEvent
          val g1 = f.uiEvent
          g1.set(a2)
          return a1
        } else if (t1 == e2) {
          val p = f.previewPage
          p.set(null)
          return a1
        } else if (t1 == f1) {
          this.label = 2
          val e3 = ImageUriImporter.standard
          val o1 = f.imageImporter.start(e3, this)
          return if ((if (o1 != a) a1 else o1) == a) {
            return a
          } else {
            return a1
          }
        } else if (t1 == ItemVariant.TOGGLE_OCR) {
          val g1 = f.uiEvent
          val m = f.pages
          val j = f.ocrState
          val value1 = j.value
          val z1 = value1 == PageLoadState
          val h2 = f.ocrPages
          // Unless the state is PageLoadState or Error, the action only flips visibility.
          // OcrHidden becomes ShownState over the ocrPages already collected, ShownState becomes
          // OcrHidden, and any other state stays as it is.
          if (!z1 && value1 !is Error) {
            val o2: Any? = if (value1 is OcrHidden) {
              val h = h2
              ShownState(h)
            } else if (value1 is ShownState) {
              OcrHidden
            } else {
              return a1
            }
            j.set(o2)
            return a1
          }
          // Otherwise a new run starts, so results from an earlier run are dropped before the
          // first page arrives.
          h2.clear()
          val value2 = m.state.value
          val list = (value2 as List<*>).takeIf { it.isNotEmpty() }
          if (list == null) {
            return a1
          } else {
            // Progress starts at zero of the page count, e.g. OcrProgress(0, 3) for three pages,
            // and PageLoadCoroutine raises the first number once per page.
            g1.set(OcrProgress(0, list.size))
            val d1 = f.ocrRunner
            val eS = arrayOfNulls<StreamFlow>(2)
            return (run {
              if (list.isEmpty()) {
                throw IllegalArgumentException("No pages to perform OCR on!")
              } else {
                val c = d1.cancelled
                // The flag is cleared before the session starts, so a cancel from an earlier run
                // does not stop this one.
                c.set(false)
                val k = OcrSession(list, d1, null)
                val m2 = BlockFlow(k)


                // The OCR session runs on the runner's dispatcher, not on the collector's context.
                val e = CloseableUtils.flowOn(m2, d1.dispatcher)

                eS[0] = TaggedFlow(e, 5)
                val i1 = f.ocrEvents
                // Merging with ocrEvents lets a later CANCEL_OCR emission reach the same collector
                // as the page results.
                eS[1] = i1
                val a3 = FlowDefaults.limit
                val m1 = ItemMapperFlow(0, eS)
                val q =
                    MergingFlow(
                        m1,
                        EmptyCoroutineContext,
                        -2,
                        ChannelConfig.SUSPEND,
                    )
                // Case 1 passes complete pages on and turns a cancellation or a missing result
                // into a state reset.
                val g = PreviewSuspendLambda(f, null, 1)
                val d = ProducerFlow(q, g, null)
                val g2 = BlockFlow(d)
                val size = list.size
                // size is the total that PageLoadCoroutine compares its collected count against to
                // know when to show the results.
                CloseableUtils.launchIn(CloseableUtils.onEach(PageLoadCoroutine(f, size, null), g2), f.viewModelScope)
                return a1 } } as Any?)

          }

        } else if (t1 == ItemVariant.CANCEL_OCR) {
          val d1 = f.ocrRunner
          d1.cancelled.set(true)
          this.label = 3
          val i1 = f.ocrEvents
          // The OcrCancelled emitted here travels through the merged flow started by TOGGLE_OCR.
          val o1 = i1.emit(OcrCancelled, this)
          return if ((if (o1 == a) a else a1) == a) {
            return a
          } else {
            return a1
          }

        } else if (t1 == ActionVariant.OPEN_DIALOG) {
          val a2 = DialogRequested
          val g1 = f.uiEvent
          g1.set(a2)
        } else if (t1 == ShareVariant) {
          val log = (f.logger.value as Logger)
          log.e("DocPreviewViewModel", "Share document action should be handled by SharingDialogViewModel!")
        } else if (t1 == ActionVariant.OPEN_SHEET) {
          val g1 = f.uiEvent
          g1.set(SheetRequested)
          } else if (t1 == ItemVariant.OPEN_PREVIEW) {
          val p = f.previewPage
          val m = f.pages
          val value3 = m.state.value
          val b = f.currentIndex
          // With getOrNull, an out-of-range currentIndex shows no page.
          p.set((value3 as List<*>).getOrNull((b.value as Number).toInt()))
        } else if (t1 == ItemVariant.FINISH) {
          this.label = 4
          // If runPrimaryAction suspends, it later resumes this object with label 4.
          if (PageProcessorProvider.runPrimaryAction(f, this) === a) {
            return a
          }
          return a1
        } else if (t1 == ItemVariant.DISMISS_EVENT) {
          val a2 = ItemSelectedEvent
          val g1 = f.uiEvent
          g1.set(a2)
        }
      } else if (e1 == 1 || e1 == 2 || e1 == 3 || e1 == 4) {
        KotlinSupport.throwOnFailure(o)
        return a1
      } else {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
    }
    return a1
  }
}
