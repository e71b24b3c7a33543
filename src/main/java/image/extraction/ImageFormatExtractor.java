/*
 * Extractor for single-image files, either webp or avif depending on type. The type's MIME string
 * is given to an F_2 delegate, which handles every a, b and c call. Sniffing in e is done here by
 * comparing two 32-bit values from the input against constants.
 */
package image.extraction;

import T0.F_2;
import T0.l_2;
import T0.o_2;
import T0.p_2;
import T0.q;
import T0.s_2;

public final class ImageFormatExtractor implements o_2 {

  public final F_2 delegate;
  /**
   * Four-byte buffer shared by every sniff in e, so calls on one instance must not overlap.
   */
  public final x0.o_2 scratch;
  /**
   * 1 selects avif; every other value, including 0, selects webp for both the delegate and the
   * sniff.
   */
  public final int type;

  public ImageFormatExtractor(int type) {
    super();
    this.type = type;
    switch (type) {
      case 1: {
        scratch = new x0.o_2(4);
        delegate = new F_2(-1, -1, "image/avif");
        break;
      }
      default: {
        scratch = new x0.o_2(4);
        delegate = new F_2(-1, -1, "image/webp");
        break;
      }
    }
  }

  private void resetState() {}

  private void flushState() {}

  @Override
  public final int a(p_2 input, s_2 seekPosition) {
    switch (type) {
      case 0: {
        return delegate.a(input, seekPosition);
      }
      case 1: {
        return delegate.a(input, seekPosition);
      }
      default: {
        return delegate.a(input, seekPosition);
      }
    }
  }

  @Override
  public final void b(long position, long timeUs) {
    switch (type) {
      case 0: {
        delegate.b(position, timeUs);
        return;
      }
      case 1: {
        delegate.b(position, timeUs);
        return;
      }
      default: {
        delegate.b(position, timeUs);
        return;
      }
    }
  }

  @Override
  public final void c(q output) {
    switch (type) {
      case 0: {
        delegate.c(output);
        return;
      }
      case 1: {
        delegate.c(output);
        return;
      }
      default: {
        delegate.c(output);
        return;
      }
    }
  }

  @Override
  public final boolean e(p_2 input) {
    switch (type) {
      case 0: {
        // "RIFF" header followed, after the size field, by "WEBP".
        final x0.o_2 scratch = this.scratch;
        scratch.J(4);
        l_2 peekInput = (l_2) input;
        peekInput.h(scratch.a, 0, 4, false);
        // Only when the first value matches are the next four bytes skipped and the second value
        // compared; a mismatch returns false at once.
        if (scratch.B() == 1380533830L) {
          peekInput.a(4, false);
          scratch.J(4);
          peekInput.h(scratch.a, 0, 4, false);
          return scratch.B() == 1464156752L;
        }

        return false;
      }
      case 1: {
        // Box size skipped, then "ftyp" box with the "avif" brand.
        l_2 peekInput = (l_2) input;
        // Unlike the other types, the first four bytes are skipped before any comparison is made.
        peekInput.a(4, false);
        final x0.o_2 scratch = this.scratch;
        scratch.J(4);
        peekInput.h(scratch.a, 0, 4, false);
        // Both values have to match in order; a mismatch on the first returns false without the
        // second comparison.
        if (scratch.B() == 1718909296) {
          scratch.J(4);
          peekInput.h(scratch.a, 0, 4, false);
          return scratch.B() == 1635150182;
        }

        return false;
      }
      // Identical to case 0, so any type other than 1 sniffs the same way.
      default: {
        l_2 peekInput = (l_2) input;
        final x0.o_2 scratch = this.scratch;
        scratch.J(4);
        peekInput.h(scratch.a, 0, 4, false);
        if (scratch.B() == 1380533830L) {
          peekInput.a(4, false);
          scratch.J(4);
          peekInput.h(scratch.a, 0, 4, false);
          return scratch.B() == 1464156752L;
        }

        return false;
      }
    }
  }

  @Override
  public final void release() {
    switch (type) {
      case 0: {

        return;
      }
      case 1: {

        return;
      }
      default: {

        return;
      }
    }
  }
}
