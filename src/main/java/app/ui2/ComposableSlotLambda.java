/*
 * Captures the arguments of one slotLayout call so the composer can run it again later. Each
 * invoke casts its first argument to the composer, recomputes both change-flag words and forwards
 * everything to SlotLayouts.slotLayout, then returns VoidResult.INSTANCE.
 */
package app.ui2;

import app.lazy.ChangedFlags;
import app.lazy.UiComposer;
import app.ocr.ui.SpacingScale;
import core.VoidResult;

// Re-invokes the slot layout with the captured arguments and updated change flags.
public final class ComposableSlotLambda extends lambdas.ArityLambda implements functions.TwoArgFunction {

   public final layout.LayoutScope scope;

   public final boolean enabled;

   public final float elevation;

   public final functions.TwoArgFunction content;

   public final functions.ThreeArgFunction slot;

   public final functions.TwoArgFunction leadingIcon;

   public final functions.TwoArgFunction trailingIcon;

   public final functions.TwoArgFunction label;

   public final functions.Callback border;

   public final functions.TwoArgFunction onClick;

   public final SpacingScale style;

   /**
    * Both words are final and never changed here, so every re-run starts from the caller's
    * original values.
    */
   public final int changed;
   public final int changed2;

   public ComposableSlotLambda(layout.LayoutScope scope, functions.TwoArgFunction content, functions.ThreeArgFunction slot, functions.TwoArgFunction leadingIcon, functions.TwoArgFunction trailingIcon, functions.TwoArgFunction label, boolean enabled, float elevation, functions.Callback border, functions.TwoArgFunction onClick, SpacingScale style, int changed, int changed2) {
      // Arity two matches the two-argument invoke below.
      super(2);
      this.scope = scope;
      this.content = content;
      this.slot = slot;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.label = label;
      this.enabled = enabled;
      this.elevation = elevation;
      this.border = border;
      this.onClick = onClick;
      this.style = style;
      this.changed = changed;
      this.changed2 = changed2;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      UiComposer composer = (UiComposer)composerArg;
      ((Number)changedArg).intValue();
      int flags = this.changed;
      // The low bit is forced on only in the first word before updating; a stored 0x10 becomes
      // 0x11. The second word is passed as stored.
      int updatedChanged = ChangedFlags.updateChangedFlags(flags | 1);
      flags = this.changed2;
      int updatedChanged2 = ChangedFlags.updateChangedFlags(flags);
      functions.TwoArgFunction onClickSlot = this.onClick;
      SpacingScale currentStyle = this.style;
      // The composer is placed after style and before the two updated flag words, and the
      // remaining arguments keep their stored order.
      SlotLayouts.slotLayout(this.scope, this.content, this.slot, this.leadingIcon, this.trailingIcon, this.label, this.enabled, this.elevation, this.border, onClickSlot, currentStyle, composer, updatedChanged, updatedChanged2);
      return VoidResult.INSTANCE;
   }
}
