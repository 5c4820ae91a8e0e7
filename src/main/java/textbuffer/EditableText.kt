/*
 * Holds a string that is edited in place through a GapBuffer covering only a window of it. text
 * keeps the unedited characters, and gapStart and gapEnd mark the part of text that the buffer
 * replaces. Edits inside the window go to the buffer, while an edit outside it flattens everything
 * back into text and opens a new window around the edit.
 */
package textbuffer

import textstore.GapBuffer

class EditableText {
  lateinit var text: String
  var pieces: GapBuffer? = null
  var gapStart = 0
  var gapEnd = 0

  fun length(): Int {
    val pieces = this.pieces
    if (pieces == null) {
      return text.length
    }
    val i = text.length - (gapEnd - gapStart)
    return pieces.length() + i
  }

  fun replace(start: Int, end: Int, s: String) {
    require(start <= end) { "start index must be less than or equal to end index: $start > $end" }
    require(start >= 0) { "start must be non-negative, but was $start" }

    val b = pieces

    if (b == null) {
      // Keep up to 64 chars of context on each side of the edited region in the buffer.
      val max = Math.max(255, s.length + 128)
      val cs = CharArray(max)
      val min = Math.min(start, 64)
      val min1 = Math.min(text.length - end, 64)
      val a = text
      val i2 = start - min
      a.toCharArray(cs, 0, i2, start)
      val a1 = text
      val i3 = max - min1
      val i4 = min1 + end
      a1.toCharArray(cs, i3, end, i4)
      s.toCharArray(cs, min, 0, s.length)
      // For example, with length 200 and replace(100, 110, "abc"): the array has 255 chars,
      // text[36,100) goes at 0, "abc" at 64 and text[110,174) at 191, giving a window from 36 to
      // 174.
      pieces = GapBuffer(cs, s.length + min, i3, 1)
      gapStart = i2
      gapEnd = i4
      return
    }

    // Edit positions become offsets into the buffer; a range outside it forces the flatten below.
    var i2 = start - gapStart
    var i3 = end - gapStart

    if (i2 < 0 || i3 > b.length()) {
      text = toString()
      pieces = null
      gapStart = -1
      gapEnd = -1
      return replace(start, end, s)
    }

    b.makeRoom(s.length - (i3 - i2))
    b.delete(i2, i3)

    var c = b.chars
    var d = b.cursor

    s.toCharArray(c, d, 0, s.length)

    d = b.cursor
    b.cursor = d + s.length
  }

  override fun toString(): String {
    val b = pieces ?: return text
    val builder = StringBuilder()
    builder.append(text, 0, gapStart)

    b.appendTo(builder)

    val a = text
    builder.append(a, gapEnd, a.length)
    return builder.toString()
  }
}
