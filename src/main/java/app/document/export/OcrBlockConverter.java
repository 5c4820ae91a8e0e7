/*
 * Turns one page's OCR blocks into an OcrPage of paragraph outlines in page-relative coordinates,
 * as a coroutine body whose create and invoke build a fresh instance and run invokeSuspend.
 * invokeSuspend works in four passes that keep block order: each block's lines become OcrLine
 * values whose ROI points are optionally padded, divided by the page image size and clamped; each
 * block's lines are split into paragraphs by join_lines_into_blocks; each paragraph gets one
 * outline polygon; and the per-block results are gathered for the page. The PointClamper supplies
 * the padding, the paragraph gap and the clamping.
 */
package app.document.export;

import android.graphics.PointF;

import io.gallero.sdk.ocr.model.Block;
import io.gallero.sdk.ocr.model.Line;

import sorting.BlockLinesCoercer;

import app.image.ImageSize;

import M5.d_2;

import R5.D_2;

import s5.w_2;

import t5.o_2;
import t5.q_2;
import t5.r_2;
import t5.t_2;

import app.ocr.result.OcrResultPageWrapper;

import app.ocr3.OcrLine;
import app.ocr3.OcrMergedParagraph;
import app.ocr3.OcrPage;

import app.dialog.KotlinIntrinsics;

import y5.i_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts OcrResult into an OcrPage - a page of merged paragraphs of text
 */
public final class OcrBlockConverter extends i_2 implements F5.e_2 {

    public final OcrResultPageWrapper ocrResult;
    /**
     * Supplies padding, epsilon and the clamp helpers; every pass below reads it.
     */
    public final PointClamper converter;

    /**
     * The 2 matches the two arguments invoke receives; continuation is passed straight to the
     * superclass.
     */
    public OcrBlockConverter(OcrResultPageWrapper ocrResult, PointClamper converter, w5.e_2 continuation) {
        super(2, continuation);
        this.ocrResult = ocrResult;
        this.converter = converter;
    }

    @Override
    public final w5.e_2 create(Object obj, w5.e_2 continuation) {
        // A new instance is built on every call, carrying over only ocrResult and converter; obj
        // is ignored.
        OcrBlockConverter suspendLambda = new OcrBlockConverter(ocrResult, converter, continuation);
        return suspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to D_2 and then unused by the body, which starts with w_2.a
        // as its resume value.
        return ((OcrBlockConverter) create((D_2) obj, (w5.e_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinIntrinsics.throwOnFailure(obj);

        OcrResultPageWrapper ocrResult = this.ocrResult;
        // Blocks go through r_2.L2 with BlockLinesCoercer(5), and every later pass keeps the order
        // of the iterable it returns.
        Iterable<Block> sorted_blocks = r_2.L2(
                ocrResult.ocrPageResult.getBlocks(),
                new BlockLinesCoercer(5)
        );

        ArrayList<List<OcrLine>> lines_per_block_clamped = new ArrayList<>(o_2.l2(sorted_blocks, 10));
        Iterator lines_block_iterator = sorted_blocks.iterator();
        while (lines_block_iterator.hasNext()) {
            List<Line> block_lines = ((Block) lines_block_iterator.next()).getLines();

            PointClamper this$0 = converter;

            // Lines go through the same call with BlockLinesCoercer(6); join_lines_into_blocks
            // later compares only neighbours in this order.
            Iterable<Line> ocr_lines = r_2.L2(block_lines, new BlockLinesCoercer(6));
            ArrayList<s5.g_2<List<PointF>, String>> clamped_ocr_lines = new ArrayList<>(o_2.l2(ocr_lines, 10));

            for (Line ocr_line : ocr_lines) {
                Iterable<PointF> ocr_point_it = ocr_line.getRoi();
                List<PointF> ocr_points_list = new ArrayList<>(o_2.l2(ocr_point_it, 10));

                // Counts ROI vertices so the padding step can tell corners apart; it restarts at 0
                // for every line.
                int index = 0;
                for (PointF ocr_point : ocr_point_it) {
                    if (index < 0) {
                        C.g_2.f2();
                        throw null;
                    }

                    int padding = this$0.padding;
                    // With padding 0 points pass unchanged; otherwise any vertex index above 3
                    // reaches an IllegalStateException. Example with padding 4: vertex 0 at (100,
                    // 50) becomes (96, 46), and vertex 2 at (300, 80) becomes (304, 84).
                    if (padding != 0) {
                        // Grow the quad outwards; vertices run top-left, top-right, bottom-right, bottom-left
                        float clamped_x;
                        if (index == 0 || index == 3) {
                            clamped_x = ocr_point.x - padding;
                        } else if (index == 1 || index == 2) {
                            clamped_x = ocr_point.x + padding;
                        } else {
                            throw new IllegalStateException(
                                    "Unexpected vertex index mapping: " + index + ". Expected values: " + new d_2(0, 3, 1)
                            );
                        }

                        float clamped_y;
                        if (index == 0 || index == 1) {
                            clamped_y = ocr_point.y - padding;
                        } else if (index == 2 || index == 3) {
                            clamped_y = ocr_point.y + padding;
                        } else {
                            throw new IllegalStateException(
                                    "Unexpected vertex index mapping: " + index + ". Expected values: " + new d_2(0, 3, 1)
                            );
                        }

                        ocr_point = new PointF(clamped_x, clamped_y);
                    }

                    // Padding is applied before this division, so it is in ROI units, not page
                    // units. Example: (96, 46) on a 1000 by 500 image gives (0.096, 0.092), which
                    // is then coerced into UnitFloatRange.UNIT_RANGE.
                    ImageSize image_size = ocrResult.pageImageSizePx;
                    PointF unit_point = new PointF(
                            ocr_point.x / image_size.width,
                            ocr_point.y / image_size.height
                    );
                    ocr_points_list.add(PointClamper.clampPoint(this$0, unit_point));

                    index++;
                }

                String text = ocr_line.getText();
                // Points and text are paired here and unpacked into OcrLine in the next loop.
                clamped_ocr_lines.add(new s5.g_2(ocr_points_list, text));
            }

            ArrayList<OcrLine> string_lines = new ArrayList<>(o_2.l2(clamped_ocr_lines, 10));
            for (s5.g_2<List<PointF>, String> pair : clamped_ocr_lines) {
                OcrLine ocrLine_unit = new OcrLine(pair.b, pair.a);
                string_lines.add(ocrLine_unit);
            }

            lines_per_block_clamped.add(string_lines);
        }

        ArrayList<List<List<OcrLine>>> lines2 = new ArrayList<>(o_2.l2(lines_per_block_clamped, 10));
        for (List<OcrLine> lines_from_one_block : lines_per_block_clamped) {
            Iterable<OcrLine> clamped_lines = lines_from_one_block;

            PointClamper this$02 = converter;
            // Read once per block and passed as the largest vertical gap allowed inside one
            // paragraph.
            float paragraph_split_gap = this$02.epsilon;

            List<OcrLine> p2 = r_2.P2(clamped_lines);
            // Empty blocks yield t_2.a and one-line blocks go through C.g_2.x1, so
            // join_lines_into_blocks only receives two or more lines.
            List paragraphs_within_one_block = p2.isEmpty()
                    ? t_2.a
                    : p2.size() == 1
                    ? C.g_2.x1(p2)
                    : join_lines_into_blocks(p2, paragraph_split_gap);
            lines2.add(paragraphs_within_one_block);
        }

        // One list of OcrMergedParagraph per block, in the same order as lines2.
        ArrayList<List<OcrMergedParagraph>> list5 = new ArrayList<>(o_2.l2(lines2, 10));
        for (List<List<OcrLine>> paragraphs_within_one_block : lines2) {
            ArrayList<OcrMergedParagraph> blocks = new ArrayList<>(o_2.l2(paragraphs_within_one_block, 10));

            for (List<OcrLine> paragraph_lines : paragraphs_within_one_block) {
                PointClamper this$03 = this.converter;
                List<OcrLine> p22 = r_2.P2(paragraph_lines);
                OcrMergedParagraph mergedParagraph_unit;

                // A one-line paragraph reuses that line's vertices unchanged.
                if (p22.size() == 1) {
                    mergedParagraph_unit = new OcrMergedParagraph(
                            p22, ((OcrLine) r_2.u2(p22)).vertices
                    );
                } else {
                    // Outline of the paragraph: down the right edges, then back up the left edges
                    ArrayList<PointF> mergedVertices = new ArrayList<>();
                    mergedVertices.add(((OcrLine) r_2.u2(p22)).topLeft);
                    mergedVertices.add(((OcrLine) r_2.u2(p22)).topRight);
                    int lastIndex = p22.size() - 1;
                    // Each neighbouring pair adds two points at one shared y, giving a horizontal
                    // step between right edges: at the earlier line's bottom if it reaches further
                    // right, else at the later line's top. Example: earlier bottom-right (0.9,
                    // 0.30) with the larger rightX, later top-right (0.6, 0.31), gives (0.9, 0.30)
                    // then (0.6, 0.30).
                    for (int i = 0; i < lastIndex; i++) {
                        OcrLine ocrRectangle_first = p22.get(i);
                        OcrLine ocrRectangle_second = p22.get(i + 1);
                        float t1 = ((Number) ocrRectangle_first.rightX.getValue()).floatValue();
                        float t2 = ((Number) ocrRectangle_second.rightX.getValue()).floatValue();
                        PointF firstBottomRight = ocrRectangle_first.bottomRight;
                        PointF secondTopRight = ocrRectangle_second.topRight;
                        float y = t1 > t2 ? firstBottomRight.y : secondTopRight.y;
                        mergedVertices.add(new PointF(firstBottomRight.x, y));
                        mergedVertices.add(PointClamper.clampPointWithY(this$03, secondTopRight, y));
                    }

                    mergedVertices.add(((OcrLine) r_2.C2(p22)).bottomRight);
                    mergedVertices.add(((OcrLine) r_2.C2(p22)).bottomLeft);

                    // Walks from the last pair back to the first: if the earlier line starts
                    // further left, the step sits at its bottom, else at the later line's top.
                    // Example: later top-left (0.2, 0.31), earlier bottom-left (0.1, 0.30) with
                    // the smaller leftX, gives (0.2, 0.30) then (0.1, 0.30).
                    for (int i = p22.size() - 1; i > 0; i--) {
                        OcrLine ocrRectangle_first2 = p22.get(i);
                        OcrLine ocrRectangle_second2 = p22.get(i - 1);
                        float t3 = ((Number) ocrRectangle_second2.leftX.getValue()).floatValue();
                        float t4 = ((Number) ocrRectangle_first2.leftX.getValue()).floatValue();
                        PointF firstTopLeft = ocrRectangle_first2.topLeft;
                        PointF firstBottomLeft = ocrRectangle_second2.bottomLeft;
                        float y = t3 < t4 ? firstBottomLeft.y : firstTopLeft.y;
                        mergedVertices.add(new PointF(firstTopLeft.x, y));
                        mergedVertices.add(PointClamper.clampPointWithY(this$03, firstBottomLeft, y));
                    }
                    // Repeats the expression used for the first vertex, so the polygon ends where
                    // it began.
                    mergedVertices.add(((OcrLine) r_2.u2(p22)).topLeft);
                    mergedParagraph_unit = new OcrMergedParagraph(p22, mergedVertices);
                }

                blocks.add(mergedParagraph_unit);
            }

            list5.add(blocks);
        }

        // pageBlocks is the only list handed to OcrPage; each block's paragraph list is passed
        // with it to q_2.n2 in block order.
        ArrayList<OcrMergedParagraph> pageBlocks = new ArrayList<>();
        for (Iterable iterable5 : list5) {
            q_2.n2(iterable5, pageBlocks);
        }

        // The untouched ocrPageResult travels with the converted paragraphs.
        return new OcrPage(pageBlocks, ocrResult.ocrPageResult);
    }

    /**
     * Each line is compared only with the line just before it: it joins the current run when its
     * topY is less than the threshold below that line's bottomY and that line's rightX exceeds its
     * leftX; otherwise the run closes and a new one starts. Example with threshold 0.01: bottomY
     * 0.20 and next topY 0.205 give a gap of 0.005 and join; topY 0.25 gives 0.05 and splits. A
     * negative gap from overlapping lines passes the gap test for any positive threshold.
     */
    private static List<List<OcrLine>> join_lines_into_blocks(List<OcrLine> lines, float paragraph_split_gap_threshold) {
        ArrayList<List<OcrLine>> lines_block_list = new ArrayList<>();
        List<OcrLine> current_lines_block = C.g_2.E1(new OcrLine[]{
                (OcrLine) r_2.u2(lines)
        });

        int i = C.g_2.Y0(lines);
        for (int index = 0; index < i; index++) {
            OcrLine ocr_line = lines.get(index);
            OcrLine ocr_line2 = lines.get(index + 1);

            // Vertical gap between the bottom of this line and the top of the next one
            float line_height_gap =
                    ((Number) ocr_line2.topY.getValue()).floatValue()
                    -
                    ((Number) ocr_line.bottomY.getValue()).floatValue();
            float horizontal_overlap =
                    ((Number) ocr_line.rightX.getValue()).floatValue()
                    -
                    ((Number) ocr_line2.leftX.getValue()).floatValue();

            // A line starting at or beyond the right end of the previous one opens a new paragraph
            // even when the gap is small.
            if (line_height_gap < paragraph_split_gap_threshold && horizontal_overlap > 0.0f) {
                current_lines_block.add(ocr_line2);
            } else {
                lines_block_list.add(current_lines_block);
                current_lines_block = C.g_2.E1(new OcrLine[]{ ocr_line2 });
            }
        }

        // Runs are added only when they close, so the open one is added here; the result therefore
        // holds at least one run.
        lines_block_list.add(current_lines_block);

        return lines_block_list;
    }
}
