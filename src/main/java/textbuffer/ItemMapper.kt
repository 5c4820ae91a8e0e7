/*
 * One Function1 whose variant picks the behavior. Variant 2 rebuilds a ResultE from a two-element
 * list: it restores the first element through SaverRegistry.resultASaver and the second through
 * resultCSaver, and keeps the ResultC's packed value. Every other variant casts its argument,
 * reads it and returns Unit.
 */
package textbuffer

import graphics.FloatMatrix
import kotlin.jvm.functions.Function1
import lambdas.ArityLambda
import styledtext.ResultA
import styledtext.ResultB
import styledtext.ResultC
import styledtext.SaverRegistry

class ItemMapper(val variant: Int) : ArityLambda(1), Function1<Any?, Any?> {
  override fun invoke(o: Any?): Any? {
    val a = Unit
    when (variant) {
      0 -> {
        val a1 = (o as FloatMatrix).values
        return a
      }
      1 -> {
        val a1 = (o as FloatMatrix).values
        return a
      }
      2 -> {
        val list = o as List<*>

        val o1 = list[0]
        val a1 = SaverRegistry.resultASaver
        val b: Boolean = false
        val e: ResultA?
        e = if (((o1 == b) && ((a1 as Any) !is ResultB)) || o1 == null) {
          null
        } else {
          a1.restore.invoke(o1) as ResultA?
        }
        e!!

        val o2 = list[1]
        val c1 = ResultC.sentinel
        val p = SaverRegistry.resultCSaver
        val j: ResultC?
        j = if (((o2 == b) && ((p as Any) !is ResultB)) || o2 == null) {
          null
        } else {
          p.restore.invoke(o2) as ResultC?
        }
        j!!
        val a2 = j.packed
        return ResultE(e, a2, null)
      }
      3 -> {
        val list = o as List<*>
        return a
      }
      4 -> {
        val a1 = (o as IntCode).value
        return a
      }
      5 -> {
        val list = o as List<*>
        return a
      }
      else -> {
        val a1 = (o as IntCode).value
        return a
      }
    }
  }

  companion object {
    /**
     * Shared instances cover variants 0, 1, 3, 4, 5 and 6, and 6 falls to the else branch; variant
     * 2 has none here.
     */
    @JvmField val MATRIX_CALLBACK = ItemMapper(0)
    @JvmField val SECOND_MATRIX_CALLBACK = ItemMapper(1)
    @JvmField val LIST_CALLBACK = ItemMapper(3)
    @JvmField val CODE_CALLBACK = ItemMapper(4)
    @JvmField val SECOND_LIST_CALLBACK = ItemMapper(5)
    @JvmField val SECOND_CODE_CALLBACK = ItemMapper(6)
  }
}
