package theme

import androidx.compose.material.lightColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val Brand = Color(0xFF1E63D6)

/**
 * The app's Material theme, for the screens' Material 3 and Material components alike: the brand
 * colour as primary on light colours.
 */
@Composable
fun DocumentScannerTheme(content: @Composable () -> Unit) {
    androidx.compose.material.MaterialTheme(colors = lightColors(primary = Brand, primaryVariant = Brand, secondary = Brand)) {
        MaterialTheme(
            colorScheme = lightColorScheme(primary = Brand, secondary = Brand),
            content = content
        )
    }
}
