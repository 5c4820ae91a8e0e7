/*
 * Bundles several suspend lambdas in one class, chosen by caseIndex, with captured holding the
 * value each case closes over. invoke never runs the receiving instance. It builds a new one with
 * the same case, stores the arguments in first and second and calls invokeSuspend, whose label
 * then tracks resume points for that call alone. Case 0 maps pages and OCR state to PolygonSpec
 * items, and case 1 filters OCR outcomes for the pipeline that ActionHandlerCoroutine builds.
 * Cases 2, 3 and 4 call a captured function and emit its result into a ValueCollector.
 */
package app.ocr.result

import collectionutil.CollectionSizes
import common.CloseableUtils
import docpages.KotlinSupport
import app.dialog.PolygonSpec
import documents.DocumentKind
import errors.InitializationException
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.ocr3.OcrPage
import app.ocr3.Page2
import app.pages2.PageImageRepository
import streams.ValueCollector
import suspension.ContinuationImpl2
import app.ui.common.UiUtils

class PreviewSuspendLambda : ContinuationImpl2, Function3<Any?, Any?, Any?, Any?> {
  /**
   * In cases 1 to 4: 0 before the first step, 1 after the captured call or the error emit, 2 after
   * emitting downstream.
   */
  var label: Int = 0
  /**
   * first and second hold the invoke arguments. first, the collector, is set to null before any
   * emit that may suspend.
   */
  var first: Any? = null
  var second: Any? = null
  /**
   * Ranges from 0 to 4: the secondary constructor always uses 3, and m creates 4 for any case
   * other than 3.
   */
  val caseIndex: Int
  val captured: Any?

  constructor(
    o: Any?,
    c: Continuation<Any?>?,
    i: Int,
  ) : super(3, c) {
    this.caseIndex = i
    this.captured = o
  }
  constructor(
    c: Continuation<Any?>?,
    h: Any?,
  ) : super(3, c) {
    this.caseIndex = 3
    this.captured = h
  }

  override fun invoke(o: Any?, u: Any?, o1: Any?): Any? {
    val a1 = Unit
    val v = this.captured
    when (caseIndex) {
    0 -> {
      val list = o as List<*>
      val b = u as OcrResultsState?
      val e = o1 as Continuation<Any?>
      val g = PreviewSuspendLambda(v as PageImageRepository, e, 0)
      g.first = list
      g.second = b
      return g.invokeSuspend(a1)
    }
    1 -> {
      val f = o as ValueCollector
      val e = u as PageOcrOutcome
      val e1 = o1 as Continuation<Any?>
      val g = PreviewSuspendLambda(v as PageProcessorProvider, e1, 1)
      g.first = f
      g.second = e
      return g.invokeSuspend(a1)
    }
    2 -> {
      val f = o as ValueCollector
      val e = o1 as Continuation<Any?>
      val g = PreviewSuspendLambda(v as Function2<*, *, *>, e, 2)
      g.first = f
      g.second = u
      return g.invokeSuspend(a1)
    }
    // Cases 3 and above receive their arguments as an array and go through m.
    3 -> {
      return m(o as ValueCollector, u as Array<*>, o1 as Continuation<Any?>)
    }
    else -> {
      return m(o as ValueCollector, u as Array<*>, o1 as Continuation<Any?>)
    }
    }
  }

  override fun invokeSuspend(o: Any?): Any? {
    val a1 = Unit
    var i = 0
    val v = this.captured
    when (caseIndex) {
    0 -> {
      run {
        if (this.label != 0) {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        KotlinSupport.throwOnFailure(o)
        val list = this.first as List<*>
        val u = this.second as OcrResultsState?
        val e = v as PageImageRepository
        val l2 = CollectionSizes.sizeOrDefault(list, 10)
        val result = ArrayList<Any?>(l2)
        for (o1 in list) {
          val i1 = i + 1
          // Guards the running index against overflowing Int past Int.MAX_VALUE items.
          if (i < 0) {
            CloseableUtils.throwIndexOverflow()
            throw NullPointerException()
          }
          val h = o1 as Page2
          // OCR pages are attached only while the state is ShownState, with page i taking the i-th
          // result; any other state gives null.
          val a1x = u as? ShownState
          val f = a1x?.ocrResults?.get(i) as OcrPage?
          val file: File = UiUtils.toFile(e.getPageUri(h.pageId, DocumentKind.DOCUMENT))
          val d = h.rotation
          val a3 = h.pageId
          val c = h.qualityStatus
          val b = h.polygon
          result.add(
              PolygonSpec(
                  a3,
                  d,
                  c,
                  b,
                  file,
                  null,
                  f,
              ),
          )
          i = i1
        }
        return result
      }}
    1 -> {
      var o1: Any?
      run { o1 = COROUTINE_SUSPENDED
        val f1 = this.label
        val a2 = PageLoadState

        val a3 = ItemSelectedEvent

        val p = v as PageProcessorProvider

        val t: ValueCollector
        val u: PageOcrOutcome
        if (f1 != 0) {
          if (f1 != 1) {
            if (f1 != 2) {
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
              KotlinSupport.throwOnFailure(o)
              i = 1
            }
          } else {
            KotlinSupport.throwOnFailure(o)
            p.ocrState.set(a2)
            p.uiEvent.set(a3)
          }
        } else {
          KotlinSupport.throwOnFailure(o)
          t = this.first as ValueCollector
          u = this.second as PageOcrOutcome
          // A cancel emitted by CANCEL_OCR resets the state to PageLoadState and returns false
          // without emitting anything downstream.
          if (u is OcrCancelled) {
            val p1 = v as PageProcessorProvider
            p1.uiEvent.set(a3)
            p1.ocrState.set(a2)
            return false
          }
          // Any outcome that is neither a cancellation nor a success ends in
          // InitializationException below.
          val z1 = u is PageSuccessState
          if (z1) {
            run { val p1 = v as PageProcessorProvider
              val w = PageKind.OCR
              val d = if (z1) u as PageSuccessState else null
              val a5 = d?.result
              // A missing OCR result or image is reported as an error instead of passed on.
              val w1: PageKind? = if (a5 != null) {
                // The error kind is OCR when the result or its ocrResult is null, and
                // IMAGE_LOADING when only the image is null; null means the page is complete.
                val a2 = a5.ocrResult
                if (a2 == null) {
                  PageKind.OCR
                } else {
                  val b = a5.image
                  if (b == null) {
                    PageKind.IMAGE_LOADING
                  } else {
                    null
                  }
                }
              } else {
                w
              }

              if (w1 == null) {
                // The collector reference is dropped before suspending, and a resume with label 2
                // yields true.
                this.first = null
                this.label = 2
                if (t.emit(u, this) == o1) {
                  return o1
                }
                i = 1
              } else {
                // The error kind goes to errorEvents. Afterwards the OCR state returns to
                // PageLoadState, here or on resume with label 1, and the result is false.
                run { val k = p1.errorEvents
                  this.first = null
                  this.label = 1
                  if (k.emit(w1, this) == o1) {
                    return o1
                  } else {
                    p1.ocrState.set(a2)
                    p1.uiEvent.set(a3)
                  }

                }
              }

            }

          } else {
            throw InitializationException()

          }

        }
        // true only after a complete page was emitted, false after an error.
        return (i != 0).also { o1 = it }
      }}
    2 ->  {
      var o1: Any?
      run { val f1 = this.label
        if (f1 != 0) {
          if (f1 != 1) {
            if (f1 != 2) {
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            KotlinSupport.throwOnFailure(o)
            return a1
          }
          val t = this.first as ValueCollector
          KotlinSupport.throwOnFailure(o)
          // Resumed with label 1: o is the captured function's result, which is now emitted.
          o1 = o
          this.first = null
          this.label = 2
          if (t.emit(o1, this) != COROUTINE_SUSPENDED) {
            return a1
          }
          return COROUTINE_SUSPENDED

        } else {
          KotlinSupport.throwOnFailure(o)
          val t = this.first as ValueCollector
          val u = this.second
          this.label = 1
          // Case 2 passes second to the captured two-argument suspend function; if it suspends,
          // the resume with label 1 receives its result in o.
          o1 = (v as Function2<Any?, Continuation<Any?>, Any?>).invoke(u, this)
          if (o1 == COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
          this.first = null
          this.label = 2
          if (t.emit(o1, this) != COROUTINE_SUSPENDED) {
            return a1
          }
          return COROUTINE_SUSPENDED

        }

      }}
    3 ->  {
      var o1: Any?
      run { val f1 = this.label
        if (f1 != 0) {
          if (f1 != 1) {
            if (f1 != 2) {
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            KotlinSupport.throwOnFailure(o)
            return a1
          }
          val t = this.first as ValueCollector
          KotlinSupport.throwOnFailure(o)
          o1 = o
          this.first = null
          this.label = 2
          if (t.emit(o1, this) != COROUTINE_SUSPENDED) {
            return a1
          }
          return COROUTINE_SUSPENDED

        } else {
          KotlinSupport.throwOnFailure(o)
          val t = this.first as ValueCollector
          val u = this.second as Array<*>
          this.label = 1
          // Case 3 spreads the first four array elements into the captured five-parameter
          // function, so the array needs at least four.
          o1 = (v as Function5<Any?, Any?, Any?, Any?, Continuation<Any?>, Any?>).invoke(u[0], u[1], u[2], u[3], this)
          if (o1 == COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
          this.first = null
          this.label = 2
          if (t.emit(o1, this) != COROUTINE_SUSPENDED) {
            return a1
          }
          return COROUTINE_SUSPENDED

        }

      }}
    else -> {
      var o1: Any?
      run { val f1 = this.label
        if (f1 != 0) {
          if (f1 != 1) {
            if (f1 != 2) {
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            KotlinSupport.throwOnFailure(o)
            return a1
          }
          val t = this.first as ValueCollector
          KotlinSupport.throwOnFailure(o)
          o1 = o
          this.first = null
          this.label = 2
          if (t.emit(o1, this) != COROUTINE_SUSPENDED) {
            return a1
          }
          return COROUTINE_SUSPENDED

        } else {
          KotlinSupport.throwOnFailure(o)
          val t = this.first as ValueCollector
          val u = this.second as Array<*>
          this.label = 1
          // Case 4 passes only the first two array elements.
          o1 = (v as Function3<Any?, Any?, Continuation<Any?>, Any?>).invoke(u[0], u[1], this)
          if (o1 == COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
          this.first = null
          this.label = 2
          if (t.emit(o1, this) != COROUTINE_SUSPENDED) {
            return a1
          }
          return COROUTINE_SUSPENDED

        }

      }}
    }
  }

  fun m(t: ValueCollector, u: Array<*>, e: Continuation<Any?>): Any? {
    val a1 = Unit
    val v = this.captured
    return when (caseIndex) {
      // Case 3 uses the secondary constructor, which fixes caseIndex at 3; any other case builds
      // caseIndex 4.
      3 -> PreviewSuspendLambda(e, v as Function5<*, *, *, *, *, *>).apply {
        first = t; second = u;
      }.invokeSuspend(a1)
      else ->
        PreviewSuspendLambda(v as Function3<*, *, *, *>, e, 4).apply {
          first = t; second = u;
        }.invokeSuspend(a1)
    }

  }
}
