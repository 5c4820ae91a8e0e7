/*
 * Draws a 24-unit checkbox icon tinted with the current content color. When checked is true it
 * shows a filled square with a check mark; otherwise it shows an outlined empty square. Each
 * ImageVector is built the first time it is needed and kept in a static field:
 * KotlinIntrinsics.filledCheckBox for the checked icon and ComposeHelpersKt.placeholderIcon for
 * the empty one. Every instance with the same checked value then reuses that icon. When the
 * changed flags and the composer say nothing needs drawing, the group is skipped.
 */
package app.demo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import app.canvas.ColorValue;
import app.canvas.SolidFill;
import app.demo.events.ComposeHelpersKt;
import app.dialog.KotlinIntrinsics;
import app.ui2.ColorTokens;
import app.ui2.ColorTokensLocal;
import app.ui2.IconView;
import app.vector.ImageVectorBuilder;
import app.vector.VectorDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CheckBoxIcon extends Lambda implements Function2 {
    public final boolean checked;

    public CheckBoxIcon(boolean bl) {
        super(2);
        this.checked = bl;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // Only one case skips: (flags & 0xB) == 2 while the composer is skipping. For example,
        // flags 2 with skipping true skips, while flags 3, or any flags with skipping false, draws
        // the icon.
        if ((((Number)object2).intValue() & 0xB) != 2 || !((ComposerImpl)composer).getSkipping()) {
            ImageVector imageVector;
            // Icons are built once and cached
            if (this.checked) {
                imageVector = KotlinIntrinsics.filledCheckBox;
                if (imageVector == null) {
                    // The path coordinates below stay inside 0..24, matching the 24.0f sizes given
                    // to the builder.
                    ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.CheckBox", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int n = VectorDefaults.defaultBlendMode;
                    SolidFill solidFill = new SolidFill(ColorValue.black);
                    PathBuilder pathBuilder = new PathBuilder();
                    // The first subpath is a square from (3,3) to (21,21) with curved corners
                    // about 2 units wide, traced from the top right and closed before the check
                    // mark begins.
                    pathBuilder.moveTo(19.0f, 3.0f);
                    pathBuilder.lineTo(5.0f, 3.0f);
                    pathBuilder.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                    pathBuilder.verticalLineToRelative(14.0f);
                    pathBuilder.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                    pathBuilder.horizontalLineToRelative(14.0f);
                    pathBuilder.curveToRelative(1.11f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                    pathBuilder.lineTo(21.0f, 5.0f);
                    pathBuilder.curveToRelative(0.0f, -1.1f, -0.89f, -2.0f, -2.0f, -2.0f);
                    pathBuilder.close();
                    // The second subpath is the check mark. It runs from (10,17) to (5,12), then
                    // to (6.41,10.59), to the elbow at (10,14.17), up to (17.59,6.58), to (19,8)
                    // and back to (10,17).
                    pathBuilder.moveTo(10.0f, 17.0f);
                    pathBuilder.lineToRelative(-5.0f, -5.0f);
                    pathBuilder.lineToRelative(1.41f, -1.41f);
                    pathBuilder.lineTo(10.0f, 14.17f);
                    pathBuilder.lineToRelative(7.59f, -7.59f);
                    pathBuilder.lineTo(19.0f, 8.0f);
                    pathBuilder.lineToRelative(-9.0f, 9.0f);
                    pathBuilder.close();
                    ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), solidFill);
                    imageVector = imageVectorBuilder.build();
                    KotlinIntrinsics.filledCheckBox = imageVector;
                }
            } else {
                imageVector = ComposeHelpersKt.placeholderIcon;
                if (imageVector == null) {
                    ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.CheckBoxOutlineBlank", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int n = VectorDefaults.defaultBlendMode;
                    SolidFill solidFill = new SolidFill(ColorValue.black);
                    PathBuilder pathBuilder = new PathBuilder();
                    // This is a single path with two loops. It first traces the inner square
                    // 5..19, going down, left, up and right. It then moves to (19,3) and traces
                    // the curved outer square 3..21 in the opposite turning direction, leaving a
                    // 2-unit band between the two loops.
                    pathBuilder.moveTo(19.0f, 5.0f);
                    pathBuilder.verticalLineToRelative(14.0f);
                    pathBuilder.horizontalLineTo(5.0f);
                    pathBuilder.verticalLineTo(5.0f);
                    pathBuilder.horizontalLineToRelative(14.0f);
                    pathBuilder.moveToRelative(0.0f, -2.0f);
                    pathBuilder.horizontalLineTo(5.0f);
                    pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                    pathBuilder.verticalLineToRelative(14.0f);
                    pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                    pathBuilder.horizontalLineToRelative(14.0f);
                    pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                    pathBuilder.verticalLineTo(5.0f);
                    pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                    pathBuilder.close();
                    ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), solidFill);
                    imageVector = imageVectorBuilder.build();
                    ComposeHelpersKt.placeholderIcon = imageVector;
                }
            }
            // The tint is read from the ColorTokens supplied under ColorTokensLocal.key at this
            // point in the composition, so the icon follows the surrounding content color.
            IconView.icon(imageVector, null, null, ((ColorTokens)((ComposerImpl)composer).consume(ColorTokensLocal.key)).contentColor(), composer, 48, 4);
        } else {
            ((ComposerImpl)composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
