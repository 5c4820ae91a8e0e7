/*
 * Replays a call to the scan screen composable with the arguments captured at construction. invoke
 * forwards every field, together with the composer it receives, to
 * KotlinIntrinsics.scanScreenContent. The incoming changed argument is ignored. Instead, the
 * stored changed flags are passed through ComposeUtils.changedFlags after their lowest bit is set.
 */
package app.scan.pipeline;

import app.lazy.ComposeUtils;
import app.lazy.Composer;
import app.lazy.StateRef;
import app.dialog.KotlinIntrinsics;
import core.Unit;
import functions.Function0;
import functions.Function2;
import internals.ArityLambda;
import io.gallero.sdk.document.DocumentScannerFrameHandler;
import modifiers.Modifier;

public final class ScanScreenContent extends ArityLambda implements Function2 {
  public final Modifier modifier;
  public final DocumentScannerFrameHandler handler;
  public final Function0 onCapture;
  public final Function0 onCancel;
  public final Function0 onTorch;
  public final Function0 onFlash;
  public final Function0 onBack;
  public final boolean enabled;
  public final StateRef snap2;
  public final StateRef state;
  public final StateRef state2;
  public final StateRef state3;
  public final StateRef state4;
  public final StateRef state5;
  public final StateRef state6;
  public final StateRef state7;
  public final Function0 onClose;
  public final Function2 onResult;
  public final boolean secondaryEnabled;
  /**
   * The flags from the original call are only forwarded after the low bit is forced on. For
   * example, 4 becomes 5 before changedFlags is applied.
   */
  public final int $changed;
  public final int $default;


  public ScanScreenContent(Modifier modifier,
      DocumentScannerFrameHandler handler,
      Function0 onCapture,
      Function0 onCancel,
      Function0 onTorch,
      Function0 onFlash,
      Function0 onBack,
      boolean enabled,
      StateRef snap2,
      StateRef state,
      StateRef state2,
      StateRef state3,
      StateRef state4,
      StateRef state5,
      StateRef state6,
      StateRef state7,
      Function0 onClose,
      Function2 onResult,
      boolean secondaryEnabled,
      int changed,
      int defaults) {
    super(2);
    this.modifier = modifier;
    this.handler = handler;
    this.onCapture = onCapture;
    this.onCancel = onCancel;
    this.onTorch = onTorch;
    this.onFlash = onFlash;
    this.onBack = onBack;
    this.enabled = enabled;
    this.snap2 = snap2;
    this.state = state;
    this.state2 = state2;
    this.state3 = state3;
    this.state4 = state4;
    this.state5 = state5;
    this.state6 = state6;
    this.state7 = state7;
    this.onClose = onClose;
    this.onResult = onResult;
    this.secondaryEnabled = secondaryEnabled;
    this.$changed = changed;
    this.$default = defaults;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer)composerArg;
    ((Number)changedArg).intValue();
    int changedFlags = ComposeUtils.changedFlags(this.$changed | 1);
    // The default mask is forwarded unchanged, so parameters the first caller left at their
    // defaults keep them on replay.
    int defaultFlags = this.$default;
    Function2 resultCallback = this.onResult;
    boolean secondary = this.secondaryEnabled;
    // Every argument is positional, and many share a type: six Function0 values and eight StateRef
    // values. The order must match the target's parameter list exactly, because a swap between
    // same-typed arguments would still compile.
    KotlinIntrinsics.scanScreenContent(this.modifier, this.handler, this.onCapture, this.onCancel, this.onTorch, this.onFlash, this.onBack, this.enabled, this.snap2, this.state, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.onClose, resultCallback, secondary, composer, changedFlags, defaultFlags);
    return Unit.INSTANCE;
  }
}
