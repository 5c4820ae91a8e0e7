/*
 * Handles one OCR outcome passed on by the pipeline that TOGGLE_OCR builds. It converts the page's
 * result into an OcrPage on the page processor's context, appends it to ocrPages and publishes
 * progress. item is the total page count. When the collected count reaches it, the coroutine waits
 * 300 ms, then shows all pages and resets the UI event. Label 1 resumes with the converted page in
 * o, and label 2 resumes after the delay.
 */
package app.ocr.result

import common.CloseableUtils
import docpages.KotlinSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.document.export.OcrBlockConverter
import app.ocr3.OcrPage
import suspension.ContinuationImpl2

class PageLoadCoroutine(
  val viewModel: PageProcessorProvider,
  val item: Int,
  completion: Continuation<Any?>?
) : ContinuationImpl2(2, completion), Function2<Any?, Any?, Any?> {
var label: Int = 0
/**
 * The emitted value received through create; it is cast to PageSuccessState.
 */
var itemField: Any? = null

  override fun create(f: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
  val k = PageLoadCoroutine(viewModel, item, completion)
    k.itemField = f
    return k
  }

  override fun invoke(o: Any?, o1: Any?): Any? {
  return (create(o, o1 as Continuation<Any?>) as PageLoadCoroutine).invokeSuspend(Unit) }

  override fun invokeSuspend(o: Any?): Any? {
    val a = COROUTINE_SUSPENDED

    val e1 = this.label

    val p = viewModel

    var r = o

    run {
      if (e1 != 0) {
        if (e1 != 1) {
          if (e1 != 2) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          KotlinSupport.throwOnFailure(o)
          return@run
        }
        KotlinSupport.throwOnFailure(o)
      } else {
        KotlinSupport.throwOnFailure(o)
        val f = itemField as PageSuccessState

        val e = p.pageProcessor
        val a1 = f.result
        this.label = 1
        // Asserts that both parts are present; the upstream case 1 filter only passes results that
        // have both.
        a1.ocrResult!!
        a1.image!!
        val i = OcrBlockConverter(a1, e, null)
        r = KotlinSupport.withContext(this, e.context, i)
        if (r == a) {
          return a
        }

      }

      val f = r as OcrPage
      val pList = p.ocrPages
      pList.add(f)
      val h = pList
      val u = item
      val f1 = OcrProgress(h.size, u)
      val g = p.uiEvent
      g.set(f1)
      // With item 3, the first and second pages return here after publishing 1/3 and 2/3, and only
      // the third reaches the delay.
      if (h.size != u) {
        return Unit
      }

      // Short pause before the finished results are shown.
      this.label = 2
      if (CloseableUtils.delay(300L, this) == a) {
        return a
      }
    }


    val j = p.ocrState
    val a2 = ShownState(p.ocrPages)
    j.set(a2)
    val g = p.uiEvent
    val a3 = ItemSelectedEvent
    g.set(a3)
    return Unit
  }
}
