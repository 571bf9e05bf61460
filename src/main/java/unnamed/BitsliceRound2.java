/*
 * Evaluates a fixed, branch-free boolean network over the numbered words of a shared CipherState,
 * using only AND, OR, XOR and AND-NOT on whole words, so every bit position is computed
 * independently of the others. The constructor keeps the state reference, and mixState rewrites
 * that object's words in place, leaving both results and intermediate values in it. Many words
 * serve both as inputs and as scratch space, so each statement sees whatever the statements above
 * it last stored; moving, merging or deleting a step changes the outcome even when the step looks
 * self-contained. Some words are read before this method writes them, so their values from the
 * previous call on the same state feed the next one.
 */
package unnamed;

/**
 * One step of a bitsliced boolean circuit. It updates the shared state words in place;
 * the block arguments are not read here.
 */
final class BitsliceRound2 implements BlockTransform {
    /**
     * Shared with every other holder of the same CipherState object, since the constructor keeps
     * the reference rather than copying the words; each assignment in mixState is visible to them
     * at once, and the values mixState leaves behind are the starting values of the next call.
     */
    private final CipherState state;

    /**
     * Accepts the state without checking it; a null argument shows up only when mixState first
     * touches a field, as a NullPointerException thrown before any word has changed.
     */
    BitsliceRound2(CipherState state) {
        this.state = state;
    }

    /**
     * Works only through state: there are no loops, branches or early exits, so every call
     * performs the same reads and writes in the same order whatever the word values are, and null
     * arrays for either block argument do not alter that. The result is the set of words as the
     * final statement leaves them.
     */
    @Override
    public final void mixState(byte[] inBlock, byte[] outBlock) {
        // Opens by folding words that no earlier step of this call has written: w67, w34, w139,
        // w105 and w69 all still hold their values from before the call. With four-bit words w67 =
        // 1100 and w34 = 1010, for instance, the AND-NOT keeps 0100, the bits set in w67 and clear
        // in w34.
        state.w67 = ((state.w67) & (~(state.w34)));
        state.w67 = ((state.w139) ^ (state.w67));
        state.w67 = ((state.w105) | (state.w67));
        state.w67 = ((state.w69) ^ (state.w67));
        // XOR into w64 and then into w45 flips exactly the bits set in the new w67; w45 keeps this
        // value until it is paired with the updated w29 much further down, so this step must stay
        // ahead of those pairings.
        state.w64 = ((state.w67) ^ (state.w64));
        state.w45 = ((state.w64) ^ (state.w45));
        state.w114 = ((state.w2) | (state.w114));
        state.w114 = ((state.w94) ^ (state.w114));
        state.w114 = ((state.w114) | (state.w34));
        state.w114 = ((state.w152) ^ (state.w114));
        state.w96 = ((state.w114) ^ (state.w96));
        // ANDing with w10 keeps the difference of w114 and the old w96 only where w10 is 1; where
        // w10 is 0 the next XOR leaves w96 equal to w141, so at those positions w43 is flipped by
        // w141 alone.
        state.w96 = ((state.w10) & (state.w96));
        state.w96 = ((state.w141) ^ (state.w96));
        state.w43 = ((state.w96) ^ (state.w43));
        // w78 is scratch here: its XOR with w116 is folded into w30, and the step after that
        // overwrites w78 with w30 & w0. From this point every read of w30 sees the updated value,
        // and a large part of the method depends on it.
        state.w78 = ((state.w116) ^ (state.w78));
        state.w30 = ((state.w78) ^ (state.w30));
        state.w78 = ((state.w30) & (state.w0));
        // The next steps rebuild w116, w96, w141 and w114 from w62, w54 and the new w78; w96 and
        // w141 both start as w62 & w78, and w141 is then turned into the positions where w54 is 1
        // but that product is 0.
        state.w116 = ((state.w62) & (~(state.w78)));
        state.w96 = ((state.w62) & (state.w78));
        state.w141 = ((state.w62) & (state.w78));
        state.w141 = ((state.w54) & (~(state.w141)));
        state.w114 = ((state.w54) & (state.w78));
        state.w152 = ((state.w0) & (~(state.w78)));
        // Four words start from the same value w62 & ~w152 and then diverge: w64 mixes in w30, w67
        // mixes in w78 and then sets every bit where w54 is 1, and w94 waits for a later step. The
        // assignment to w152 reads the mask it replaces, so it has to stay last of the four.
        state.w94 = ((state.w62) & (~(state.w152)));
        state.w64 = ((state.w62) & (~(state.w152)));
        state.w64 = ((state.w30) ^ (state.w64));
        state.w67 = ((state.w62) & (~(state.w152)));
        state.w67 = ((state.w78) ^ (state.w67));
        state.w67 = ((state.w67) | (state.w54));
        state.w152 = ((state.w62) & (~(state.w152)));
        // w69 and w139 are built from w30, w160, w163, w38, w108 and w59; the AND-NOT with w6
        // clears bits where w6 is 1, so at those positions the final XOR leaves w139 equal to the
        // w69 computed just before, and elsewhere w69 XOR the masked w108/w163 term.
        state.w69 = ((state.w30) | (state.w160));
        state.w69 = ((state.w163) ^ (state.w69));
        state.w69 = ((state.w69) ^ (state.w38));
        state.w139 = ((state.w108) & (~(state.w30)));
        state.w139 = ((state.w139) & (state.w38));
        state.w139 = ((state.w163) ^ (state.w139));
        state.w139 = ((state.w139) & (~(state.w6)));
        state.w139 = ((state.w69) ^ (state.w139));
        // w69 is rebuilt from scratch here; its previous value has already been consumed by the
        // w139 chain above.
        state.w69 = ((state.w160) & (~(state.w30)));
        state.w69 = ((state.w59) ^ (state.w69));
        state.w69 = ((state.w69) & (state.w38));
        state.w97 = ((state.w30) | (state.w0));
        // Because w62 & ~w97 and w97 share no set bits, the XOR equals w62 | w97: with w62 = 0110
        // and w97 = 0011 it gives 0100 ^ 0011 = 0111. The following step keeps w54 only where that
        // union is 0.
        state.w87 = ((state.w62) & (~(state.w97)));
        state.w87 = ((state.w97) ^ (state.w87));
        state.w87 = ((state.w54) & (~(state.w87)));
        state.w111 = ((state.w62) & (state.w97));
        state.w111 = ((state.w30) ^ (state.w111));
        state.w114 = ((state.w111) ^ (state.w114));
        // w38 acts as a per-bit selector throughout: a term ORed with it becomes 1 wherever w38 is
        // 1, while a term combined as x & ~w38 becomes 0 there, so at each position w38 decides
        // which partial results survive into the XORs that follow.
        state.w114 = ((state.w38) | (state.w114));
        state.w111 = ((state.w54) & (state.w111));
        state.w162 = ((state.w97) | (state.w54));
        state.w116 = ((state.w97) ^ (state.w116));
        state.w97 = ((state.w116) ^ (state.w54));
        // w18 holds the bits set in w30 but clear in w0 and is reused by several chains below
        // before being rewritten; w152 is mixed with it, cleared where w54 is 1 and XORed with
        // w153.
        state.w18 = ((state.w30) & (~(state.w0)));
        state.w152 = ((state.w18) ^ (state.w152));
        state.w152 = ((state.w152) & (~(state.w54)));
        state.w152 = ((state.w153) ^ (state.w152));
        state.w130 = ((state.w18) ^ (state.w62));
        state.w111 = ((state.w130) ^ (state.w111));
        state.w130 = ((state.w18) & (~(state.w54)));
        state.w130 = ((state.w116) ^ (state.w130));
        state.w130 = ((state.w38) | (state.w130));
        state.w96 = ((state.w18) ^ (state.w96));
        state.w116 = ((state.w62) & (state.w18));
        state.w116 = ((state.w78) ^ (state.w116));
        state.w116 = ((state.w54) & (~(state.w116)));
        state.w116 = ((state.w96) ^ (state.w116));
        state.w116 = ((state.w116) & (~(state.w38)));
        // This step reads w97 as set a little earlier from the previous w116 XOR w54; the
        // assignment after the next one replaces w97 with w30 ^ w0, so the two may not be swapped.
        state.w116 = ((state.w97) ^ (state.w116));
        // w18 is narrowed to w62 & w18 and then XORed with the fresh w97 = w30 ^ w0, giving the
        // value that the w67 and w99 chains below read.
        state.w18 = ((state.w62) & (state.w18));
        state.w97 = ((state.w30) ^ (state.w0));
        state.w18 = ((state.w97) ^ (state.w18));
        state.w67 = ((state.w18) ^ (state.w67));
        state.w67 = ((state.w67) & (~(state.w38)));
        state.w96 = ((state.w62) & (state.w97));
        state.w96 = ((state.w78) ^ (state.w96));
        state.w99 = ((state.w62) & (~(state.w97)));
        state.w99 = ((state.w78) ^ (state.w99));
        // w60 ^ (w60 & ~w30) equals w60 & w30: with w60 = 1100 and w30 = 1010, w60 & ~w30 is 0100
        // and the XOR gives 1000, the same as 1100 & 1010.
        state.w78 = ((state.w60) & (~(state.w30)));
        state.w78 = ((state.w60) ^ (state.w78));
        state.w78 = ((state.w78) & (state.w38));
        // The XOR with w30, AND-NOT with w6 and second XOR with w30 form a per-bit choice: where
        // w6 is 1 the result is w30, and where w6 is 0 the two w30 terms cancel, leaving w60 & w30
        // & w38. The last step then keeps w14 only where that choice is 0.
        state.w78 = ((state.w30) ^ (state.w78));
        state.w78 = ((state.w78) & (~(state.w6)));
        state.w78 = ((state.w30) ^ (state.w78));
        state.w78 = ((state.w14) & (~(state.w78)));
        // w147 is the mirror of w18, the bits set in w0 but clear in w30; w144, w66 and two
        // successive values of w99 are grown from w62 & w147 and then gated by w54 and w38.
        state.w147 = ((state.w0) & (~(state.w30)));
        state.w144 = ((state.w62) & (state.w147));
        state.w66 = ((state.w54) & (~(state.w144)));
        state.w66 = ((state.w64) ^ (state.w66));
        state.w66 = ((state.w38) | (state.w66));
        state.w66 = ((state.w111) ^ (state.w66));
        state.w144 = ((state.w54) & (state.w144));
        state.w144 = ((state.w99) ^ (state.w144));
        state.w99 = ((state.w62) & (state.w147));
        state.w99 = ((state.w97) ^ (state.w99));
        state.w141 = ((state.w99) ^ (state.w141));
        state.w141 = ((state.w38) | (state.w141));
        state.w99 = ((state.w62) & (state.w147));
        state.w99 = ((state.w147) ^ (state.w99));
        state.w99 = ((state.w54) & (state.w99));
        state.w99 = ((state.w18) ^ (state.w99));
        state.w130 = ((state.w99) ^ (state.w130));
        // w46 gates the combined term: where w46 is 0 the XOR leaves w130 equal to w66, and the
        // result is folded into w121, which steers several words below.
        state.w130 = ((state.w46) & (state.w130));
        state.w130 = ((state.w66) ^ (state.w130));
        state.w121 = ((state.w130) ^ (state.w121));
        // The new w121 sets bits in w161, clears the same bits in w76, and is ORed with w157 into
        // w130, whose previous value was consumed just above.
        state.w161 = ((state.w121) | (state.w161));
        state.w76 = ((state.w76) & (~(state.w121)));
        state.w130 = ((state.w121) | (state.w157));
        state.w66 = ((state.w54) & (state.w147));
        state.w66 = ((state.w153) ^ (state.w66));
        state.w66 = ((state.w66) & (~(state.w38)));
        state.w66 = ((state.w144) ^ (state.w66));
        // Here the mask is w46 & ~term, so where w46 is 0 w66 reduces to w116, and where w46 is 1
        // the inverted term is XORed in before the sum is folded into w9.
        state.w66 = ((state.w46) & (~(state.w66)));
        state.w66 = ((state.w116) ^ (state.w66));
        state.w9 = ((state.w66) ^ (state.w9));
        // With w9 updated, the next run mixes w9, w134, w115 and w89, none of which it writes,
        // into short-lived words whose results go into w137, w151, w164, w86, w158 and others;
        // w116 and w144 both start as w9 & w134 & ~w115.
        state.w66 = ((state.w9) & (state.w134));
        state.w116 = ((state.w66) & (~(state.w115)));
        state.w144 = ((state.w66) & (~(state.w115)));
        state.w137 = ((state.w66) ^ (state.w137));
        state.w66 = ((state.w9) & (~(state.w134)));
        // w66 ^ (w66 & ~w115) reduces to w66 & w115, so w153 holds the bits of w9 & ~w134 that are
        // also set in w115; it is read once more before being reassigned to w134 ^ w9.
        state.w153 = ((state.w66) & (~(state.w115)));
        state.w153 = ((state.w66) ^ (state.w153));
        state.w99 = ((state.w66) ^ (state.w115));
        state.w18 = ((state.w89) & (~(state.w99)));
        state.w97 = ((state.w89) & (state.w99));
        state.w97 = ((state.w137) ^ (state.w97));
        state.w66 = ((state.w66) & (state.w89));
        state.w66 = ((state.w153) ^ (state.w66));
        state.w153 = ((state.w134) ^ (state.w9));
        state.w137 = ((state.w153) & (~(state.w89)));
        state.w151 = ((state.w153) ^ (state.w151));
        state.w111 = ((state.w89) & (state.w151));
        state.w64 = ((state.w89) & (~(state.w151)));
        state.w64 = ((state.w9) ^ (state.w64));
        // (w134 | w9) & ~w9 reduces to w134 & ~w9: with w134 = 1010 and w9 = 0110 the OR is 1110,
        // and clearing w9's bits leaves 1000, equal to 1010 & 1001. w74 keeps the OR itself for
        // later steps.
        state.w74 = ((state.w134) | (state.w9));
        state.w124 = ((state.w74) & (~(state.w9)));
        state.w143 = ((state.w89) | (state.w124));
        state.w143 = ((state.w99) ^ (state.w143));
        // Both w124 and w164 are narrowed to the positions where w89 is 1; w124 then takes in w9,
        // and w164 takes in w74 ^ w116 before being cleared where w96 is set further down.
        state.w164 = ((state.w124) ^ (state.w164));
        state.w124 = ((state.w164) & (state.w89));
        state.w124 = ((state.w9) ^ (state.w124));
        state.w164 = ((state.w164) & (state.w89));
        state.w116 = ((state.w74) ^ (state.w116));
        state.w164 = ((state.w116) ^ (state.w164));
        state.w86 = ((state.w74) ^ (state.w86));
        state.w86 = ((state.w86) & (~(state.w89)));
        state.w116 = ((state.w9) & (~(state.w115)));
        state.w116 = ((state.w134) ^ (state.w116));
        state.w116 = ((state.w116) & (~(state.w89)));
        state.w116 = ((state.w151) ^ (state.w116));
        state.w151 = ((state.w134) & (~(state.w9)));
        state.w144 = ((state.w151) ^ (state.w144));
        state.w18 = ((state.w144) ^ (state.w18));
        state.w144 = ((state.w151) & (~(state.w115)));
        state.w144 = ((state.w74) ^ (state.w144));
        state.w111 = ((state.w144) ^ (state.w111));
        state.w137 = ((state.w144) ^ (state.w137));
        // w151 is reused three times: its form with the w115 bits cleared feeds w158, then it
        // becomes w9 ^ w115, and finally w153 ^ (w89 | that), which is read when w64 is finished
        // against w96.
        state.w151 = ((state.w151) & (~(state.w115)));
        state.w151 = ((state.w9) ^ (state.w151));
        state.w158 = ((state.w151) ^ (state.w158));
        state.w151 = ((state.w9) ^ (state.w115));
        state.w151 = ((state.w89) | (state.w151));
        state.w151 = ((state.w153) ^ (state.w151));
        // w94 resumes from the four-way start above: it gains w147, is kept only where w54 is 1,
        // and is mixed with w96 before being XORed into w67.
        state.w94 = ((state.w147) ^ (state.w94));
        state.w94 = ((state.w54) & (state.w94));
        state.w94 = ((state.w96) ^ (state.w94));
        state.w67 = ((state.w94) ^ (state.w67));
        // These three steps form a per-bit multiplexer: ((w126 ^ w30) & ~w38) ^ w126 gives w30
        // where w38 is 0 and w126 where w38 is 1. ORing with w6 then forces 1 wherever w6 is 1.
        state.w94 = ((state.w126) ^ (state.w30));
        state.w94 = ((state.w94) & (~(state.w38)));
        state.w94 = ((state.w126) ^ (state.w94));
        state.w94 = ((state.w6) | (state.w94));
        // w126 is reassigned to w60 & ~w30 only after the multiplexer above has read its old
        // value; the new value feeds w65 and the w96 chain.
        state.w126 = ((state.w60) & (~(state.w30)));
        state.w65 = ((state.w126) ^ (state.w65));
        state.w65 = ((state.w6) | (state.w65));
        state.w96 = ((state.w126) & (state.w38));
        state.w96 = ((state.w163) ^ (state.w96));
        state.w96 = ((state.w6) | (state.w96));
        state.w96 = ((state.w126) ^ (state.w96));
        state.w96 = ((state.w14) & (state.w96));
        // The w96 chain ends by mixing in w139 and the incoming w33; the resulting w96 then acts
        // as the main selector for the run below, where words are ORed with it, cleared where it
        // is set, or paired with w41 and w57.
        state.w96 = ((state.w139) ^ (state.w96));
        state.w96 = ((state.w96) ^ (state.w33));
        state.w164 = ((state.w164) & (~(state.w96)));
        state.w164 = ((state.w137) ^ (state.w164));
        // This run, driven by w96, w41, w57 and w3, folds its results into w13, w131, w79, w127,
        // w163, w150 and others; w41, w57 and w3 are only read in this method.
        state.w137 = ((state.w96) & (~(state.w41)));
        state.w139 = ((state.w57) & (state.w137));
        state.w137 = ((state.w137) ^ (state.w57));
        state.w13 = ((state.w137) ^ (state.w13));
        state.w158 = ((state.w158) | (state.w96));
        state.w137 = ((state.w41) | (state.w96));
        state.w126 = ((state.w57) & (~(state.w137)));
        state.w126 = ((state.w96) ^ (state.w126));
        state.w126 = ((state.w126) & (state.w3));
        state.w163 = ((state.w57) & (state.w137));
        state.w147 = ((state.w57) & (~(state.w137)));
        state.w153 = ((state.w3) & (~(state.w147)));
        // w128 is read here in its incoming form and is then reused for w137 & ~w96, so this pair
        // must stay in this order.
        state.w153 = ((state.w128) ^ (state.w153));
        state.w128 = ((state.w137) & (~(state.w96)));
        state.w144 = ((state.w137) ^ (state.w57));
        state.w74 = ((state.w3) | (state.w144));
        state.w131 = ((state.w137) ^ (state.w131));
        state.w126 = ((state.w131) ^ (state.w126));
        state.w131 = ((state.w96) & (state.w41));
        state.w99 = ((state.w3) | (state.w131));
        state.w100 = ((state.w131) ^ (state.w57));
        state.w100 = ((state.w100) ^ (state.w3));
        state.w138 = ((state.w96) & (~(state.w131)));
        state.w139 = ((state.w138) ^ (state.w139));
        state.w72 = ((state.w138) ^ (state.w72));
        state.w72 = ((state.w3) | (state.w72));
        state.w72 = ((state.w57) ^ (state.w72));
        state.w150 = ((state.w138) ^ (state.w150));
        state.w138 = ((state.w3) & (~(state.w150)));
        // w106 = w41 ^ w96 is the XOR counterpart of w131 = w96 & w41 and w137 = w41 | w96; these
        // variants are then combined with w57 and w3 in different polarities.
        state.w106 = ((state.w41) ^ (state.w96));
        state.w163 = ((state.w106) ^ (state.w163));
        state.w163 = ((state.w3) | (state.w163));
        state.w155 = ((state.w57) & (state.w106));
        state.w155 = ((state.w131) ^ (state.w155));
        state.w155 = ((state.w155) & (~(state.w3)));
        state.w155 = ((state.w150) ^ (state.w155));
        state.w150 = ((state.w57) & (state.w106));
        state.w150 = ((state.w128) ^ (state.w150));
        state.w150 = ((state.w3) & (~(state.w150)));
        state.w106 = ((state.w57) & (~(state.w106)));
        state.w106 = ((state.w137) ^ (state.w106));
        state.w106 = ((state.w3) | (state.w106));
        state.w106 = ((state.w147) ^ (state.w106));
        // w79 absorbs w96 and is then folded into both w163 and w127, so those two words pick up
        // the same w79 value.
        state.w79 = ((state.w96) ^ (state.w79));
        state.w163 = ((state.w79) ^ (state.w163));
        state.w127 = ((state.w79) ^ (state.w127));
        // Words left by the w9 run are now finished against w96: each is either ORed with w96 or
        // cleared where w96 is 1, then XORed with a partner. For w18 this gives w97 where w96 is 1
        // and w18 ^ w97 where it is 0.
        state.w124 = ((state.w96) | (state.w124));
        state.w124 = ((state.w66) ^ (state.w124));
        state.w66 = ((state.w3) & (~(state.w96)));
        state.w66 = ((state.w139) ^ (state.w66));
        state.w18 = ((state.w18) & (~(state.w96)));
        state.w18 = ((state.w97) ^ (state.w18));
        state.w64 = ((state.w64) & (~(state.w96)));
        state.w64 = ((state.w151) ^ (state.w64));
        state.w151 = ((state.w57) & (~(state.w96)));
        state.w151 = ((state.w96) ^ (state.w151));
        state.w150 = ((state.w151) ^ (state.w150));
        state.w151 = ((state.w3) | (state.w151));
        state.w111 = ((state.w111) & (~(state.w96)));
        state.w111 = ((state.w116) ^ (state.w111));
        state.w86 = ((state.w96) | (state.w86));
        state.w86 = ((state.w143) ^ (state.w86));
        // w75 and w59 are read in their earlier form and overwritten within a few steps; w59 in
        // particular is read by the XOR into w143 just before being replaced by w143 & w38.
        state.w143 = ((state.w75) & (~(state.w30)));
        state.w143 = ((state.w59) ^ (state.w143));
        state.w59 = ((state.w143) & (state.w38));
        state.w71 = ((state.w143) ^ (state.w71));
        state.w143 = ((state.w108) & (~(state.w30)));
        state.w143 = ((state.w160) ^ (state.w143));
        state.w59 = ((state.w143) ^ (state.w59));
        state.w59 = ((state.w6) | (state.w59));
        state.w75 = ((state.w75) & (~(state.w30)));
        state.w75 = ((state.w108) ^ (state.w75));
        state.w75 = ((state.w75) & (state.w38));
        // w160 is reused as w30 ^ w62 and folded into w162 and w87, whose combination reaches w11
        // through the w46 mask.
        state.w160 = ((state.w30) ^ (state.w62));
        state.w162 = ((state.w160) ^ (state.w162));
        state.w141 = ((state.w162) ^ (state.w141));
        state.w87 = ((state.w160) ^ (state.w87));
        state.w114 = ((state.w87) ^ (state.w114));
        state.w114 = ((state.w46) & (~(state.w114)));
        state.w114 = ((state.w67) ^ (state.w114));
        state.w11 = ((state.w114) ^ (state.w11));
        // The expression w30 | w60 is computed here and again a few steps later, each time XORed
        // at once with a different partner (w92, then w22), so no single copy is carried between
        // them.
        state.w114 = ((state.w30) | (state.w60));
        state.w114 = ((state.w92) ^ (state.w114));
        state.w69 = ((state.w114) ^ (state.w69));
        state.w75 = ((state.w114) ^ (state.w75));
        state.w59 = ((state.w75) ^ (state.w59));
        state.w75 = ((state.w30) | (state.w60));
        state.w75 = ((state.w22) ^ (state.w75));
        state.w75 = ((state.w75) & (~(state.w38)));
        state.w75 = ((state.w6) | (state.w75));
        state.w75 = ((state.w69) ^ (state.w75));
        state.w75 = ((state.w14) & (~(state.w75)));
        // w69 combines w108, w38 and w143, passes through w94 and w78 into w29, and w78 is then
        // reset to w45 ^ w29, using the w45 updated near the top of this method.
        state.w69 = ((state.w30) | (state.w108));
        state.w69 = ((state.w38) & (state.w69));
        state.w69 = ((state.w143) ^ (state.w69));
        state.w94 = ((state.w69) ^ (state.w94));
        state.w78 = ((state.w94) ^ (state.w78));
        state.w29 = ((state.w78) ^ (state.w29));
        state.w78 = ((state.w45) ^ (state.w29));
        // The following steps split values by w121: x & ~w121 and w121 & ~x come from the same x,
        // so the first must be formed before the second overwrites x. The halves are recombined
        // with w113 or w107 and folded into w34, w149, w62 and w52.
        state.w95 = ((state.w29) | (state.w95));
        state.w95 = ((state.w73) ^ (state.w95));
        state.w73 = ((state.w95) & (~(state.w121)));
        state.w95 = ((state.w121) & (~(state.w95)));
        state.w113 = ((state.w113) & (~(state.w29)));
        state.w113 = ((state.w110) ^ (state.w113));
        state.w73 = ((state.w113) ^ (state.w73));
        state.w34 = ((state.w73) ^ (state.w34));
        state.w95 = ((state.w113) ^ (state.w95));
        state.w149 = ((state.w95) ^ (state.w149));
        state.w145 = ((state.w145) & (~(state.w29)));
        state.w145 = ((state.w85) ^ (state.w145));
        state.w85 = ((state.w145) & (~(state.w121)));
        state.w145 = ((state.w121) & (~(state.w145)));
        // These steps use only w45 and w29 (plus w37): w95 = w45 & ~w29 and w110 = w45 & w29,
        // while w94 = w29 & ~w110 reduces to w29 & ~w45 and w143 = (w29 | w45) & ~w29 reduces to
        // w45 & ~w29. With w29 = 1100 and w45 = 1010, w94 is 0100 and w143 is 0010.
        state.w95 = ((state.w45) & (~(state.w29)));
        state.w113 = ((state.w95) & (~(state.w37)));
        state.w73 = ((state.w95) & (~(state.w37)));
        state.w110 = ((state.w45) & (state.w29));
        state.w94 = ((state.w29) & (~(state.w110)));
        state.w69 = ((state.w37) | (state.w94));
        state.w143 = ((state.w29) | (state.w45));
        state.w143 = ((state.w143) & (~(state.w29)));
        state.w107 = ((state.w29) | (state.w107));
        state.w107 = ((state.w120) ^ (state.w107));
        state.w85 = ((state.w107) ^ (state.w85));
        state.w62 = ((state.w85) ^ (state.w62));
        state.w145 = ((state.w107) ^ (state.w145));
        state.w52 = ((state.w145) ^ (state.w52));
        state.w145 = ((state.w29) & (~(state.w45)));
        // w122 and w68 start from their incoming values, pass through the w38 and w46 masks and
        // end in w61; the run that follows reads w61 with w15, w23, w31, w7 and w39, none of which
        // it writes.
        state.w122 = ((state.w30) ^ (state.w122));
        state.w68 = ((state.w122) ^ (state.w68));
        state.w68 = ((state.w68) & (~(state.w38)));
        state.w68 = ((state.w152) ^ (state.w68));
        state.w68 = ((state.w46) & (state.w68));
        state.w68 = ((state.w141) ^ (state.w68));
        state.w61 = ((state.w68) ^ (state.w61));
        state.w68 = ((state.w31) | (state.w61));
        state.w141 = ((state.w15) & (~(state.w61)));
        state.w152 = ((state.w15) & (~(state.w61)));
        state.w122 = ((state.w15) & (state.w61));
        state.w122 = ((state.w31) & (~(state.w122)));
        state.w133 = ((state.w61) ^ (state.w133));
        // w107 = w61 & ~w23 and w67 = w61 & w23 split w61 by w23; w133 first absorbs w61 and is
        // read inside the w139 chain before it is reused as w23 ^ w61 and later as w23 & ~w61.
        state.w107 = ((state.w61) & (~(state.w23)));
        state.w85 = ((state.w15) & (state.w107));
        state.w120 = ((state.w61) & (~(state.w107)));
        state.w114 = ((state.w31) & (~(state.w120)));
        state.w92 = ((state.w15) & (~(state.w107)));
        state.w92 = ((state.w107) ^ (state.w92));
        state.w67 = ((state.w61) & (state.w23));
        state.w87 = ((state.w67) ^ (state.w15));
        state.w68 = ((state.w87) ^ (state.w68));
        state.w87 = ((state.w87) & (state.w31));
        state.w160 = ((state.w15) & (state.w61));
        state.w162 = ((state.w15) & (~(state.w61)));
        state.w162 = ((state.w162) & (state.w31));
        state.w162 = ((state.w140) ^ (state.w162));
        // w7 enters as a mask: terms ANDed with w7 vanish where w7 is 0, and w7 & ~x keeps the
        // complement of x only where w7 is 1; w39 is applied below as OR or AND-NOT to force or
        // clear bits.
        state.w162 = ((state.w7) & (~(state.w162)));
        state.w140 = ((state.w15) & (~(state.w61)));
        state.w140 = ((state.w107) ^ (state.w140));
        state.w107 = ((state.w15) & (state.w61));
        state.w107 = ((state.w67) ^ (state.w107));
        state.w116 = ((state.w107) & (state.w31));
        state.w97 = ((state.w107) & (~(state.w31)));
        state.w97 = ((state.w107) ^ (state.w97));
        state.w97 = ((state.w7) & (state.w97));
        state.w97 = ((state.w39) | (state.w97));
        state.w107 = ((state.w15) & (state.w61));
        state.w139 = ((state.w15) & (~(state.w61)));
        state.w139 = ((state.w67) ^ (state.w139));
        state.w139 = ((state.w139) & (state.w31));
        state.w139 = ((state.w133) ^ (state.w139));
        state.w139 = ((state.w7) & (state.w139));
        state.w133 = ((state.w23) ^ (state.w61));
        state.w107 = ((state.w133) ^ (state.w107));
        state.w107 = ((state.w107) & (~(state.w31)));
        state.w107 = ((state.w140) ^ (state.w107));
        state.w67 = ((state.w15) & (~(state.w133)));
        state.w67 = ((state.w67) & (state.w31));
        state.w141 = ((state.w133) ^ (state.w141));
        state.w116 = ((state.w141) ^ (state.w116));
        state.w116 = ((state.w7) & (state.w116));
        state.w116 = ((state.w68) ^ (state.w116));
        state.w87 = ((state.w133) ^ (state.w87));
        state.w136 = ((state.w87) ^ (state.w136));
        state.w87 = ((state.w61) & (~(state.w110)));
        state.w133 = ((state.w23) & (~(state.w61)));
        state.w68 = ((state.w31) & (~(state.w133)));
        state.w68 = ((state.w140) ^ (state.w68));
        state.w68 = ((state.w7) & (state.w68));
        state.w152 = ((state.w133) ^ (state.w152));
        state.w140 = ((state.w31) & (~(state.w152)));
        state.w140 = ((state.w120) ^ (state.w140));
        state.w68 = ((state.w140) ^ (state.w68));
        state.w68 = ((state.w68) & (~(state.w39)));
        state.w68 = ((state.w116) ^ (state.w68));
        // w50, w54 and w32 each absorb one finished output of this run, and w122 absorbs another
        // after an XOR with w28; all four are read again in later runs with these new values.
        state.w50 = ((state.w68) ^ (state.w50));
        state.w152 = ((state.w31) & (~(state.w152)));
        state.w152 = ((state.w92) ^ (state.w152));
        state.w162 = ((state.w152) ^ (state.w162));
        state.w152 = ((state.w133) | (state.w61));
        state.w160 = ((state.w152) ^ (state.w160));
        state.w122 = ((state.w160) ^ (state.w122));
        state.w122 = ((state.w7) & (state.w122));
        state.w122 = ((state.w114) ^ (state.w122));
        state.w122 = ((state.w122) | (state.w39));
        state.w122 = ((state.w136) ^ (state.w122));
        state.w122 = ((state.w122) ^ (state.w28));
        state.w85 = ((state.w152) ^ (state.w85));
        state.w67 = ((state.w85) ^ (state.w67));
        state.w139 = ((state.w67) ^ (state.w139));
        state.w139 = ((state.w139) & (~(state.w39)));
        state.w139 = ((state.w162) ^ (state.w139));
        state.w54 = ((state.w139) ^ (state.w54));
        state.w139 = ((state.w15) & (state.w133));
        state.w139 = ((state.w133) ^ (state.w139));
        state.w139 = ((state.w7) & (~(state.w139)));
        state.w139 = ((state.w107) ^ (state.w139));
        state.w97 = ((state.w139) ^ (state.w97));
        state.w32 = ((state.w97) ^ (state.w32));
        // w108 is cleared where w30 is set, mixed with w60, masked by w38, ORed with w6 and mixed
        // with w71; the result reaches w55, which then clears bits of w48 and selects the
        // complement of w91.
        state.w108 = ((state.w108) & (~(state.w30)));
        state.w108 = ((state.w60) ^ (state.w108));
        state.w108 = ((state.w108) & (state.w38));
        state.w108 = ((state.w6) | (state.w108));
        state.w108 = ((state.w71) ^ (state.w108));
        state.w75 = ((state.w108) ^ (state.w75));
        state.w55 = ((state.w75) ^ (state.w55));
        state.w48 = ((state.w48) & (~(state.w55)));
        state.w91 = ((state.w55) & (~(state.w91)));
        // w75 becomes w38 & ~(w30 | w60), the positions where w38 is set and both w30 and w60 are
        // clear, and flows through w65 and the w14 mask into w51 and w142.
        state.w75 = ((state.w30) | (state.w60));
        state.w75 = ((state.w38) & (~(state.w75)));
        state.w65 = ((state.w75) ^ (state.w65));
        state.w65 = ((state.w14) & (state.w65));
        state.w65 = ((state.w59) ^ (state.w65));
        state.w51 = ((state.w65) ^ (state.w51));
        // This run splits w51 by w5 and w27 into many two-input forms and gates them with w121,
        // ORed in to force bits or used as AND-NOT to clear them; the outputs go to w161, w76,
        // w130, w59, w152, w71, w136 and w139.
        state.w142 = ((state.w51) ^ (state.w142));
        state.w65 = ((state.w5) | (state.w51));
        state.w59 = ((state.w27) | (state.w65));
        state.w59 = ((state.w121) | (state.w59));
        state.w65 = ((state.w27) | (state.w65));
        state.w75 = ((state.w51) & (~(state.w5)));
        state.w108 = ((state.w75) & (~(state.w27)));
        state.w71 = ((state.w75) & (~(state.w121)));
        state.w97 = ((state.w75) ^ (state.w27));
        state.w97 = ((state.w97) ^ (state.w121));
        state.w139 = ((state.w51) & (~(state.w75)));
        state.w107 = ((state.w121) | (state.w139));
        state.w107 = ((state.w51) ^ (state.w107));
        state.w133 = ((state.w139) ^ (state.w27));
        state.w133 = ((state.w133) & (~(state.w121)));
        state.w133 = ((state.w157) ^ (state.w133));
        // w65 was set to w27 | w65 a few steps earlier; this XOR reads that value before w65 is
        // cleared where w121 is set and mixed back with w51.
        state.w65 = ((state.w139) ^ (state.w65));
        state.w65 = ((state.w65) & (~(state.w121)));
        state.w65 = ((state.w51) ^ (state.w65));
        state.w139 = ((state.w75) & (~(state.w27)));
        // w157 = w27 | w75 is folded into w76 at once and then reused for w51 & ~w27, so its first
        // value lives on only inside w76.
        state.w157 = ((state.w27) | (state.w75));
        state.w76 = ((state.w157) ^ (state.w76));
        state.w157 = ((state.w51) & (~(state.w27)));
        state.w162 = ((state.w51) & (state.w5));
        state.w67 = ((state.w5) ^ (state.w51));
        state.w85 = ((state.w67) & (~(state.w27)));
        state.w85 = ((state.w162) ^ (state.w85));
        state.w161 = ((state.w85) ^ (state.w161));
        state.w85 = ((state.w67) & (~(state.w27)));
        state.w85 = ((state.w75) ^ (state.w85));
        state.w157 = ((state.w67) ^ (state.w157));
        state.w157 = ((state.w121) | (state.w157));
        // w75 is reassigned to w5 & ~w51, the mirror of its earlier w51 & ~w5, and every later
        // read of w75 in this method sees the mirror value.
        state.w75 = ((state.w5) & (~(state.w51)));
        state.w162 = ((state.w27) | (state.w75));
        state.w162 = ((state.w67) ^ (state.w162));
        state.w157 = ((state.w162) ^ (state.w157));
        state.w162 = ((state.w27) | (state.w75));
        state.w162 = ((state.w5) ^ (state.w162));
        state.w152 = ((state.w121) | (state.w162));
        state.w71 = ((state.w162) ^ (state.w71));
        state.w162 = ((state.w75) | (state.w51));
        state.w136 = ((state.w162) & (~(state.w27)));
        state.w130 = ((state.w136) ^ (state.w130));
        state.w59 = ((state.w136) ^ (state.w59));
        state.w136 = ((state.w162) & (~(state.w27)));
        state.w136 = ((state.w51) ^ (state.w136));
        state.w152 = ((state.w136) ^ (state.w152));
        state.w136 = ((state.w162) & (~(state.w27)));
        state.w136 = ((state.w67) ^ (state.w136));
        state.w136 = ((state.w121) | (state.w136));
        state.w139 = ((state.w162) ^ (state.w139));
        state.w136 = ((state.w139) ^ (state.w136));
        state.w139 = ((state.w75) & (~(state.w27)));
        state.w139 = ((state.w67) ^ (state.w139));
        state.w139 = ((state.w121) | (state.w139));
        state.w139 = ((state.w142) ^ (state.w139));
        state.w108 = ((state.w75) ^ (state.w108));
        state.w108 = ((state.w108) ^ (state.w121));
        // This chain reads w17, w1, w25, w33, w80, w63, w103 and w12 as they stood when the call
        // began, since no earlier step of this method writes them, and it ends by updating w12.
        state.w1 = ((state.w17) & (~(state.w1)));
        state.w25 = ((state.w1) & (~(state.w25)));
        state.w25 = ((state.w33) & (~(state.w25)));
        state.w80 = ((state.w25) ^ (state.w80));
        state.w80 = ((state.w80) | (state.w63));
        state.w80 = ((state.w103) ^ (state.w80));
        state.w12 = ((state.w80) ^ (state.w12));
        // With the new w12, this run combines it with w4, w36, w28, w112, w146, w20, w101, w104
        // and w98; w36 and w28 are applied both as OR and as AND-NOT, deciding which partial
        // results reach w70, w77, w80 and w129.
        state.w80 = ((state.w12) & (~(state.w101)));
        state.w80 = ((state.w80) & (~(state.w36)));
        state.w103 = ((state.w12) & (state.w4));
        state.w103 = ((state.w20) ^ (state.w103));
        state.w25 = ((state.w4) ^ (state.w12));
        state.w33 = ((state.w12) & (~(state.w112)));
        state.w33 = ((state.w112) ^ (state.w33));
        state.w33 = ((state.w33) | (state.w36));
        state.w1 = ((state.w12) & (state.w4));
        state.w1 = ((state.w70) ^ (state.w1));
        state.w70 = ((state.w12) & (~(state.w146)));
        state.w70 = ((state.w112) ^ (state.w70));
        state.w17 = ((state.w70) | (state.w36));
        state.w17 = ((state.w25) ^ (state.w17));
        state.w70 = ((state.w70) | (state.w36));
        state.w70 = ((state.w1) ^ (state.w70));
        state.w70 = ((state.w28) | (state.w70));
        state.w1 = ((state.w12) & (~(state.w20)));
        state.w1 = ((state.w98) ^ (state.w1));
        state.w33 = ((state.w1) ^ (state.w33));
        state.w104 = ((state.w12) & (state.w104));
        state.w104 = ((state.w36) | (state.w104));
        state.w1 = ((state.w12) & (~(state.w4)));
        state.w1 = ((state.w146) ^ (state.w1));
        state.w104 = ((state.w1) ^ (state.w104));
        state.w70 = ((state.w104) ^ (state.w70));
        state.w129 = ((state.w12) & (~(state.w129)));
        state.w129 = ((state.w101) ^ (state.w129));
        state.w80 = ((state.w129) ^ (state.w80));
        state.w129 = ((state.w12) & (~(state.w146)));
        state.w129 = ((state.w129) & (~(state.w36)));
        state.w129 = ((state.w103) ^ (state.w129));
        state.w129 = ((state.w129) & (~(state.w28)));
        state.w129 = ((state.w17) ^ (state.w129));
        // w146 was read in its earlier form by the w70 and w129 steps above and is only now
        // replaced by (w12 & w146) ^ w112; w77 and later w88 see the replaced value.
        state.w146 = ((state.w12) & (state.w146));
        state.w146 = ((state.w112) ^ (state.w146));
        state.w77 = ((state.w146) ^ (state.w77));
        state.w77 = ((state.w28) | (state.w77));
        state.w77 = ((state.w33) ^ (state.w77));
        // w58 acts as a selector across much of the rest of the method, as w58 & ~w77 here and as
        // w77 & ~w58 and w58 & ~w88 later, and is itself overwritten only after those reads. The
        // result is folded into w63.
        state.w33 = ((state.w58) & (~(state.w77)));
        state.w33 = ((state.w70) ^ (state.w33));
        state.w63 = ((state.w33) ^ (state.w63));
        // The new w63 is paired with w31, w39 and w55 in many forms; w55 mostly clears bits (x &
        // ~w55) or forces them (w55 | x), and the forms land in w48, w101, w25, w103 and w104 for
        // the w47- and w89-gated combinations below.
        state.w33 = ((state.w31) & (~(state.w63)));
        state.w112 = ((state.w39) & (~(state.w33)));
        state.w17 = ((state.w33) ^ (state.w39));
        state.w17 = ((state.w17) & (~(state.w55)));
        state.w103 = ((state.w39) & (state.w33));
        state.w103 = ((state.w103) & (~(state.w55)));
        state.w103 = ((state.w33) ^ (state.w103));
        state.w101 = ((state.w31) & (~(state.w33)));
        state.w104 = ((state.w39) & (~(state.w101)));
        state.w104 = ((state.w101) ^ (state.w104));
        state.w101 = ((state.w39) & (~(state.w101)));
        state.w101 = ((state.w55) | (state.w101));
        state.w1 = ((state.w39) & (~(state.w33)));
        state.w98 = ((state.w63) ^ (state.w31));
        state.w25 = ((state.w39) & (state.w98));
        state.w25 = ((state.w33) ^ (state.w25));
        state.w142 = ((state.w39) & (state.w98));
        state.w67 = ((state.w98) ^ (state.w39));
        state.w67 = ((state.w67) & (~(state.w55)));
        state.w112 = ((state.w98) ^ (state.w112));
        state.w101 = ((state.w112) ^ (state.w101));
        state.w98 = ((state.w39) & (~(state.w98)));
        state.w98 = ((state.w33) ^ (state.w98));
        state.w48 = ((state.w98) ^ (state.w48));
        state.w48 = ((state.w47) & (~(state.w48)));
        state.w98 = ((state.w63) & (state.w31));
        state.w98 = ((state.w39) & (state.w98));
        state.w98 = ((state.w31) ^ (state.w98));
        state.w98 = ((state.w55) | (state.w98));
        state.w33 = ((state.w39) & (~(state.w63)));
        state.w98 = ((state.w33) ^ (state.w98));
        // w124 and w164 are cleared where w63 is set, then mixed with w64 and w86 and folded into
        // w12 and w30. After this, reads of w30 see its second update of the call.
        state.w124 = ((state.w63) & (~(state.w124)));
        state.w124 = ((state.w64) ^ (state.w124));
        state.w12 = ((state.w124) ^ (state.w12));
        state.w164 = ((state.w164) & (~(state.w63)));
        state.w164 = ((state.w86) ^ (state.w164));
        state.w30 = ((state.w164) ^ (state.w30));
        // w164 is reset to w63 | w31 and used both as a mask base and as an XOR term; w118 absorbs
        // it and is then split by w55 into w124 and a forced-to-one form.
        state.w164 = ((state.w63) | (state.w31));
        state.w118 = ((state.w164) ^ (state.w118));
        state.w124 = ((state.w55) & (~(state.w118)));
        state.w124 = ((state.w104) ^ (state.w124));
        state.w124 = ((state.w47) & (~(state.w124)));
        state.w118 = ((state.w55) | (state.w118));
        state.w64 = ((state.w55) & (~(state.w164)));
        state.w64 = ((state.w112) ^ (state.w64));
        state.w64 = ((state.w47) & (state.w64));
        state.w112 = ((state.w39) & (state.w63));
        state.w111 = ((state.w63) & (~(state.w111)));
        state.w111 = ((state.w86) ^ (state.w111));
        state.w26 = ((state.w111) ^ (state.w26));
        // w26 absorbs w111 masked by w63 and is then paired with w50 and w34; w26 | (w34 & ~w26)
        // equals w26 | w34, so with w26 = 1100 and w34 = 1010 the inner term is 0010 and w114
        // becomes 1110.
        state.w111 = ((state.w50) & (state.w26));
        state.w86 = ((state.w34) ^ (state.w26));
        state.w33 = ((state.w34) & (state.w26));
        state.w162 = ((state.w34) & (~(state.w26)));
        state.w114 = ((state.w26) | (state.w162));
        state.w160 = ((state.w26) & (~(state.w34)));
        state.w92 = ((state.w26) | (state.w34));
        state.w68 = ((state.w39) & (~(state.w63)));
        state.w68 = ((state.w63) ^ (state.w68));
        state.w116 = ((state.w68) & (~(state.w55)));
        state.w158 = ((state.w63) & (state.w158));
        state.w158 = ((state.w18) ^ (state.w158));
        state.w40 = ((state.w158) ^ (state.w40));
        state.w123 = ((state.w63) ^ (state.w123));
        state.w91 = ((state.w123) ^ (state.w91));
        state.w67 = ((state.w123) ^ (state.w67));
        state.w67 = ((state.w47) & (state.w67));
        state.w67 = ((state.w91) ^ (state.w67));
        state.w91 = ((state.w63) & (~(state.w31)));
        state.w142 = ((state.w91) ^ (state.w142));
        state.w17 = ((state.w142) ^ (state.w17));
        state.w48 = ((state.w17) ^ (state.w48));
        state.w125 = ((state.w91) ^ (state.w125));
        state.w125 = ((state.w125) & (~(state.w55)));
        state.w125 = ((state.w25) ^ (state.w125));
        state.w125 = ((state.w47) & (state.w125));
        state.w125 = ((state.w103) ^ (state.w125));
        // w89 is applied as w89 | x or x & ~w89, forcing or clearing bits of the w47-gated terms
        // before they are folded into w8 and, together with w58, into w124.
        state.w125 = ((state.w89) | (state.w125));
        state.w112 = ((state.w91) ^ (state.w112));
        state.w112 = ((state.w47) & (~(state.w112)));
        state.w112 = ((state.w101) ^ (state.w112));
        state.w125 = ((state.w112) ^ (state.w125));
        state.w8 = ((state.w125) ^ (state.w8));
        state.w125 = ((state.w39) & (state.w91));
        state.w125 = ((state.w91) ^ (state.w125));
        state.w125 = ((state.w125) & (~(state.w55)));
        state.w125 = ((state.w164) ^ (state.w125));
        state.w124 = ((state.w125) ^ (state.w124));
        state.w124 = ((state.w124) & (~(state.w89)));
        state.w124 = ((state.w48) ^ (state.w124));
        state.w124 = ((state.w124) ^ (state.w58));
        state.w1 = ((state.w91) ^ (state.w1));
        state.w116 = ((state.w1) ^ (state.w116));
        state.w64 = ((state.w116) ^ (state.w64));
        state.w91 = ((state.w31) | (state.w91));
        state.w116 = ((state.w91) ^ (state.w39));
        state.w116 = ((state.w116) & (~(state.w55)));
        state.w116 = ((state.w68) ^ (state.w116));
        state.w116 = ((state.w47) & (~(state.w116)));
        state.w116 = ((state.w98) ^ (state.w116));
        state.w116 = ((state.w89) | (state.w116));
        state.w116 = ((state.w67) ^ (state.w116));
        // w60 absorbs the w89-gated result; w116 = (w30 | w60) ^ w60 then reduces to w30 & ~w60,
        // e.g. w30 = 1010 and w60 = 1100 give 1110 ^ 1100 = 0010. w67, w68 and w48 all take w60 &
        // ~w30.
        state.w60 = ((state.w116) ^ (state.w60));
        state.w116 = ((state.w30) | (state.w60));
        state.w116 = ((state.w60) ^ (state.w116));
        state.w67 = ((state.w60) & (~(state.w30)));
        state.w98 = ((state.w60) & (~(state.w122)));
        state.w68 = ((state.w60) & (~(state.w30)));
        state.w1 = ((state.w30) | (state.w60));
        state.w48 = ((state.w60) & (~(state.w30)));
        state.w91 = ((state.w39) & (state.w91));
        state.w91 = ((state.w164) ^ (state.w91));
        state.w118 = ((state.w91) ^ (state.w118));
        state.w118 = ((state.w47) & (state.w118));
        state.w91 = ((state.w55) | (state.w91));
        state.w91 = ((state.w104) ^ (state.w91));
        state.w118 = ((state.w91) ^ (state.w118));
        state.w118 = ((state.w118) & (~(state.w89)));
        state.w118 = ((state.w64) ^ (state.w118));
        state.w10 = ((state.w118) ^ (state.w10));
        // w77 is cleared where w58 is set, mixed with w70 and folded into w53; the run that
        // follows combines w53 with w29, w45, w37, w110, w145, w78 and w94, gates by w61 and w7,
        // and feeds w2, w4, w16 and w22.
        state.w77 = ((state.w77) & (~(state.w58)));
        state.w77 = ((state.w70) ^ (state.w77));
        state.w53 = ((state.w77) ^ (state.w53));
        state.w77 = ((state.w29) ^ (state.w53));
        state.w77 = ((state.w77) & (~(state.w37)));
        state.w70 = ((state.w53) & (state.w110));
        state.w70 = ((state.w70) & (~(state.w37)));
        state.w118 = ((state.w53) & (state.w145));
        state.w118 = ((state.w78) ^ (state.w118));
        state.w118 = ((state.w118) & (~(state.w37)));
        state.w64 = ((state.w53) & (state.w78));
        state.w64 = ((state.w78) ^ (state.w64));
        state.w91 = ((state.w53) & (~(state.w29)));
        state.w91 = ((state.w91) & (state.w37));
        state.w104 = ((state.w53) & (~(state.w45)));
        state.w113 = ((state.w104) ^ (state.w113));
        state.w113 = ((state.w61) & (state.w113));
        state.w104 = ((state.w53) & (~(state.w45)));
        state.w104 = ((state.w94) ^ (state.w104));
        state.w118 = ((state.w104) ^ (state.w118));
        state.w113 = ((state.w118) ^ (state.w113));
        state.w113 = ((state.w113) | (state.w7));
        state.w118 = ((state.w95) ^ (state.w53));
        state.w118 = ((state.w118) ^ (state.w37));
        state.w104 = ((state.w53) & (~(state.w29)));
        state.w104 = ((state.w29) ^ (state.w104));
        state.w164 = ((state.w104) & (~(state.w37)));
        state.w164 = ((state.w78) ^ (state.w164));
        state.w104 = ((state.w37) | (state.w104));
        state.w104 = ((state.w53) ^ (state.w104));
        state.w104 = ((state.w61) & (state.w104));
        state.w104 = ((state.w164) ^ (state.w104));
        state.w113 = ((state.w104) ^ (state.w113));
        // w2 is updated and read at once: w113, w104 and w125 start from w2 & ~w149, and w125 = w2
        // ^ (w2 & ~w149) reduces to w2 & w149; with w2 = 1100 and w149 = 1010 that is 1100 ^ 0100
        // = 1000.
        state.w2 = ((state.w113) ^ (state.w2));
        state.w113 = ((state.w2) & (~(state.w149)));
        state.w104 = ((state.w2) & (~(state.w149)));
        state.w164 = ((state.w162) & (state.w2));
        state.w164 = ((state.w10) | (state.w164));
        state.w125 = ((state.w2) & (~(state.w149)));
        state.w125 = ((state.w2) ^ (state.w125));
        state.w112 = ((state.w86) & (~(state.w2)));
        state.w101 = ((state.w2) & (~(state.w160)));
        state.w101 = ((state.w101) & (~(state.w10)));
        state.w103 = ((state.w53) & (~(state.w29)));
        state.w103 = ((state.w110) ^ (state.w103));
        state.w73 = ((state.w103) ^ (state.w73));
        state.w73 = ((state.w61) & (state.w73));
        state.w103 = ((state.w53) & (state.w110));
        state.w103 = ((state.w78) ^ (state.w103));
        state.w25 = ((state.w53) & (state.w45));
        state.w91 = ((state.w25) ^ (state.w91));
        state.w91 = ((state.w61) & (state.w91));
        state.w91 = ((state.w70) ^ (state.w91));
        state.w91 = ((state.w7) | (state.w91));
        state.w25 = ((state.w37) | (state.w25));
        state.w25 = ((state.w64) ^ (state.w25));
        state.w73 = ((state.w25) ^ (state.w73));
        state.w95 = ((state.w53) & (state.w95));
        state.w95 = ((state.w29) ^ (state.w95));
        state.w69 = ((state.w95) ^ (state.w69));
        state.w69 = ((state.w61) & (~(state.w69)));
        state.w145 = ((state.w145) ^ (state.w53));
        state.w95 = ((state.w53) & (~(state.w110)));
        state.w95 = ((state.w143) ^ (state.w95));
        state.w95 = ((state.w37) & (~(state.w95)));
        state.w95 = ((state.w103) ^ (state.w95));
        state.w87 = ((state.w95) ^ (state.w87));
        state.w91 = ((state.w87) ^ (state.w91));
        // w4 absorbs the combined w91/w87 term; the following steps form many mixes of w4 and w26,
        // most of them ANDed with w50, to feed w111, w95, w123, w158, w64, w70, w79, w142 and
        // others.
        state.w4 = ((state.w91) ^ (state.w4));
        state.w91 = ((state.w12) & (state.w4));
        state.w87 = ((state.w4) & (state.w26));
        state.w95 = ((state.w50) & (state.w87));
        state.w111 = ((state.w87) ^ (state.w111));
        state.w143 = ((state.w4) & (~(state.w26)));
        // w4 & ~(w4 & ~w26) reduces to w4 & w26, and w4 ^ (w50 & ~w4) a few steps later reduces to
        // w4 | w50, since those two XOR terms share no set bits.
        state.w25 = ((state.w4) & (~(state.w143)));
        state.w64 = ((state.w50) & (~(state.w25)));
        state.w70 = ((state.w50) & (~(state.w143)));
        state.w17 = ((state.w50) & (state.w143));
        state.w142 = ((state.w50) & (state.w143));
        state.w123 = ((state.w50) & (state.w143));
        state.w123 = ((state.w26) ^ (state.w123));
        state.w95 = ((state.w143) ^ (state.w95));
        state.w158 = ((state.w50) & (state.w143));
        state.w143 = ((state.w50) & (~(state.w143)));
        state.w143 = ((state.w26) ^ (state.w143));
        state.w18 = ((state.w50) & (~(state.w4)));
        state.w18 = ((state.w4) ^ (state.w18));
        state.w140 = ((state.w26) ^ (state.w4));
        state.w70 = ((state.w140) ^ (state.w70));
        state.w120 = ((state.w50) & (~(state.w140)));
        state.w120 = ((state.w87) ^ (state.w120));
        state.w87 = ((state.w50) & (state.w140));
        state.w87 = ((state.w25) ^ (state.w87));
        state.w25 = ((state.w26) | (state.w4));
        state.w158 = ((state.w25) ^ (state.w158));
        state.w64 = ((state.w25) ^ (state.w64));
        state.w141 = ((state.w50) & (~(state.w4)));
        state.w141 = ((state.w140) ^ (state.w141));
        state.w79 = ((state.w50) & (~(state.w4)));
        state.w79 = ((state.w25) ^ (state.w79));
        state.w25 = ((state.w26) & (~(state.w4)));
        state.w147 = ((state.w50) & (state.w25));
        state.w142 = ((state.w25) ^ (state.w142));
        state.w137 = ((state.w25) | (state.w4));
        state.w128 = ((state.w50) & (state.w137));
        state.w128 = ((state.w140) ^ (state.w128));
        state.w131 = ((state.w50) & (state.w137));
        state.w131 = ((state.w26) ^ (state.w131));
        // w154 is built from w53, w94, w78, w37 and w103, mixed with w69 and w73 through the w7
        // mask, and folded into w16.
        state.w154 = ((state.w53) & (~(state.w94)));
        state.w154 = ((state.w78) ^ (state.w154));
        state.w154 = ((state.w37) | (state.w154));
        state.w154 = ((state.w103) ^ (state.w154));
        state.w69 = ((state.w154) ^ (state.w69));
        state.w69 = ((state.w69) & (~(state.w7)));
        state.w69 = ((state.w73) ^ (state.w69));
        state.w16 = ((state.w69) ^ (state.w16));
        // w69 = w32 ^ (w16 & ~w32) reduces to w16 | w32: 1100 and 1010 give 0100 ^ 1010 = 1110.
        // The neighbouring steps take w16 & ~w32, their XOR and their AND, and two of these are
        // masked by the new w0 further down.
        state.w69 = ((state.w16) & (~(state.w32)));
        state.w69 = ((state.w32) ^ (state.w69));
        state.w73 = ((state.w16) & (~(state.w32)));
        state.w154 = ((state.w32) ^ (state.w16));
        state.w103 = ((state.w16) & (state.w32));
        // w94 is narrowed to w53 & ~w94 only after the w154 chain has read it; the rest of this
        // run splits w77 by w61 and sends the result through the w7 mask into w22.
        state.w94 = ((state.w53) & (~(state.w94)));
        state.w94 = ((state.w110) ^ (state.w94));
        state.w77 = ((state.w94) ^ (state.w77));
        state.w94 = ((state.w61) & (~(state.w77)));
        state.w94 = ((state.w118) ^ (state.w94));
        state.w77 = ((state.w61) & (state.w77));
        state.w118 = ((state.w45) ^ (state.w53));
        state.w118 = ((state.w118) & (~(state.w37)));
        state.w118 = ((state.w145) ^ (state.w118));
        state.w77 = ((state.w118) ^ (state.w77));
        state.w77 = ((state.w77) & (~(state.w7)));
        state.w77 = ((state.w94) ^ (state.w77));
        state.w22 = ((state.w77) ^ (state.w22));
        // With w22 updated, these steps form mixes of w22, w60 and w30 into w48, w145, w110, w132,
        // w68, w81, w102, w56, w119 and w77; none of these words is written again in this method,
        // so they leave the call holding these forms.
        state.w77 = ((state.w60) | (state.w22));
        state.w48 = ((state.w77) ^ (state.w48));
        state.w94 = ((state.w77) & (~(state.w60)));
        state.w94 = ((state.w30) | (state.w94));
        state.w118 = ((state.w22) & (state.w60));
        state.w145 = ((state.w30) | (state.w118));
        state.w145 = ((state.w77) ^ (state.w145));
        state.w110 = ((state.w30) | (state.w118));
        state.w78 = ((state.w60) & (~(state.w118)));
        state.w132 = ((state.w78) ^ (state.w30));
        state.w68 = ((state.w22) ^ (state.w68));
        state.w82 = ((state.w22) ^ (state.w60));
        state.w81 = ((state.w30) | (state.w82));
        state.w81 = ((state.w118) ^ (state.w81));
        state.w102 = ((state.w82) & (~(state.w30)));
        state.w102 = ((state.w77) ^ (state.w102));
        state.w77 = ((state.w22) & (~(state.w60)));
        state.w110 = ((state.w77) ^ (state.w110));
        state.w56 = ((state.w77) & (~(state.w30)));
        state.w56 = ((state.w60) ^ (state.w56));
        state.w119 = ((state.w77) & (~(state.w30)));
        state.w77 = ((state.w77) & (~(state.w30)));
        state.w77 = ((state.w82) ^ (state.w77));
        // w88 absorbs the replaced w146, is forced to one where w28 is set and mixed with w80; w80
        // then becomes w129 XOR the bits of w58 that are clear in w88, and that value reaches w49.
        state.w88 = ((state.w146) ^ (state.w88));
        state.w88 = ((state.w28) | (state.w88));
        state.w88 = ((state.w80) ^ (state.w88));
        state.w80 = ((state.w58) & (~(state.w88)));
        state.w80 = ((state.w129) ^ (state.w80));
        state.w49 = ((state.w80) ^ (state.w49));
        // w49 now gates a group of words, mostly by OR to force bits and sometimes by AND-NOT, and
        // w134 is applied both as OR and as AND-NOT before the results reach w14 and w0.
        state.w138 = ((state.w49) | (state.w138));
        state.w138 = ((state.w99) ^ (state.w138));
        state.w138 = ((state.w134) | (state.w138));
        state.w72 = ((state.w49) | (state.w72));
        state.w72 = ((state.w127) ^ (state.w72));
        state.w150 = ((state.w49) | (state.w150));
        state.w150 = ((state.w66) ^ (state.w150));
        state.w150 = ((state.w150) & (~(state.w134)));
        state.w144 = ((state.w144) & (~(state.w49)));
        state.w144 = ((state.w100) ^ (state.w144));
        state.w74 = ((state.w49) | (state.w74));
        state.w74 = ((state.w106) ^ (state.w74));
        state.w74 = ((state.w134) | (state.w74));
        state.w74 = ((state.w144) ^ (state.w74));
        state.w14 = ((state.w74) ^ (state.w14));
        state.w74 = ((state.w14) | (state.w30));
        state.w144 = ((state.w1) & (~(state.w14)));
        state.w155 = ((state.w49) | (state.w155));
        state.w155 = ((state.w163) ^ (state.w155));
        state.w138 = ((state.w155) ^ (state.w138));
        // w0 changes here for the first time in this call; the w54 & ~w0 and w54 & w0 forms that
        // follow read the new w0 together with the w54 and w30 updated earlier, so they must stay
        // after this step.
        state.w0 = ((state.w138) ^ (state.w0));
        state.w138 = ((state.w32) & (~(state.w0)));
        state.w138 = ((state.w8) & (~(state.w138)));
        state.w155 = ((state.w54) & (~(state.w0)));
        state.w163 = ((state.w54) & (~(state.w0)));
        state.w106 = ((state.w54) & (state.w0));
        state.w100 = ((state.w54) & (state.w0));
        state.w100 = ((state.w30) & (~(state.w100)));
        state.w66 = ((state.w54) & (~(state.w0)));
        state.w73 = ((state.w0) & (state.w73));
        state.w154 = ((state.w154) & (~(state.w0)));
        state.w127 = ((state.w54) & (~(state.w0)));
        state.w127 = ((state.w127) & (state.w30));
        state.w99 = ((state.w54) & (~(state.w0)));
        // w13 is cleared where w49 is set, passed through the w134 OR and combined with w72 into
        // w36; the w151/w150 pair then updates w105, which drives the next run.
        state.w13 = ((state.w13) & (~(state.w49)));
        state.w13 = ((state.w153) ^ (state.w13));
        state.w13 = ((state.w134) | (state.w13));
        state.w13 = ((state.w72) ^ (state.w13));
        state.w36 = ((state.w13) ^ (state.w36));
        state.w151 = ((state.w151) & (~(state.w49)));
        state.w151 = ((state.w126) ^ (state.w151));
        state.w150 = ((state.w151) ^ (state.w150));
        state.w105 = ((state.w150) ^ (state.w105));
        // The updated w105 is combined with w160, w34, w114, w92, w86, w26 and w162 and masked by
        // w2 and w10 in both polarities; w13, w150 and w126 are each reused several times, so
        // every read depends on the most recent assignment above it.
        state.w150 = ((state.w105) & (state.w160));
        state.w150 = ((state.w150) & (~(state.w2)));
        state.w151 = ((state.w160) ^ (state.w105));
        state.w151 = ((state.w2) | (state.w151));
        state.w126 = ((state.w105) & (state.w34));
        state.w126 = ((state.w33) ^ (state.w126));
        state.w33 = ((state.w126) & (~(state.w2)));
        state.w13 = ((state.w105) & (state.w114));
        state.w13 = ((state.w2) | (state.w13));
        state.w72 = ((state.w105) & (~(state.w92)));
        state.w72 = ((state.w86) ^ (state.w72));
        state.w112 = ((state.w72) ^ (state.w112));
        state.w112 = ((state.w112) & (~(state.w10)));
        state.w112 = ((state.w150) ^ (state.w112));
        state.w150 = ((state.w105) & (~(state.w34)));
        state.w150 = ((state.w86) ^ (state.w150));
        state.w13 = ((state.w150) ^ (state.w13));
        state.w150 = ((state.w105) & (state.w34));
        state.w150 = ((state.w34) ^ (state.w150));
        state.w150 = ((state.w2) | (state.w150));
        state.w162 = ((state.w105) & (state.w162));
        state.w151 = ((state.w162) ^ (state.w151));
        state.w151 = ((state.w151) | (state.w10));
        state.w162 = ((state.w105) & (state.w34));
        state.w162 = ((state.w160) ^ (state.w162));
        state.w162 = ((state.w162) & (~(state.w2)));
        state.w162 = ((state.w126) ^ (state.w162));
        state.w162 = ((state.w162) & (~(state.w10)));
        state.w162 = ((state.w13) ^ (state.w162));
        state.w13 = ((state.w2) | (state.w105));
        state.w13 = ((state.w10) & (state.w13));
        state.w126 = ((state.w105) & (~(state.w86)));
        state.w126 = ((state.w34) ^ (state.w126));
        state.w153 = ((state.w2) | (state.w126));
        state.w80 = ((state.w105) & (~(state.w34)));
        state.w80 = ((state.w2) | (state.w80));
        state.w80 = ((state.w126) ^ (state.w80));
        state.w92 = ((state.w105) & (~(state.w92)));
        state.w92 = ((state.w160) ^ (state.w92));
        state.w126 = ((state.w105) & (state.w160));
        state.w126 = ((state.w26) ^ (state.w126));
        state.w126 = ((state.w2) | (state.w126));
        state.w126 = ((state.w72) ^ (state.w126));
        state.w101 = ((state.w126) ^ (state.w101));
        state.w126 = ((state.w105) & (~(state.w26)));
        state.w126 = ((state.w86) ^ (state.w126));
        state.w150 = ((state.w126) ^ (state.w150));
        state.w13 = ((state.w150) ^ (state.w13));
        state.w150 = ((state.w10) | (state.w150));
        state.w150 = ((state.w80) ^ (state.w150));
        state.w33 = ((state.w126) ^ (state.w33));
        state.w33 = ((state.w33) | (state.w10));
        state.w33 = ((state.w92) ^ (state.w33));
        state.w92 = ((state.w105) & (~(state.w160)));
        state.w92 = ((state.w34) ^ (state.w92));
        state.w92 = ((state.w92) & (~(state.w2)));
        state.w151 = ((state.w92) ^ (state.w151));
        state.w114 = ((state.w105) & (state.w114));
        state.w114 = ((state.w160) ^ (state.w114));
        state.w153 = ((state.w114) ^ (state.w153));
        state.w164 = ((state.w153) ^ (state.w164));
        // w58 is overwritten here, after its last use as a selector; the new value reaches w35,
        // whose bits then set w161 and drive the rest of the method.
        state.w58 = ((state.w88) & (~(state.w58)));
        state.w58 = ((state.w129) ^ (state.w58));
        state.w35 = ((state.w58) ^ (state.w35));
        state.w161 = ((state.w35) | (state.w161));
        state.w161 = ((state.w133) ^ (state.w161));
        state.w161 = ((state.w161) & (state.w43));
        state.w65 = ((state.w65) & (~(state.w35)));
        state.w65 = ((state.w108) ^ (state.w65));
        state.w75 = ((state.w35) | (state.w75));
        state.w75 = ((state.w97) ^ (state.w75));
        // w97 = w19 & ~w35 and w108 = w19 & ~w97, which reduces to w19 & w35, split w19 by w35;
        // w108 feeds w133 and w58 before being replaced by w27 | w108 and then masked by w57.
        state.w97 = ((state.w19) & (~(state.w35)));
        state.w108 = ((state.w19) & (~(state.w97)));
        state.w133 = ((state.w3) | (state.w108));
        state.w58 = ((state.w27) | (state.w108));
        state.w108 = ((state.w27) | (state.w108));
        state.w108 = ((state.w57) & (state.w108));
        // w97 ^ (w97 & ~w27) reduces to w97 & w27; with w97 = 1100 and w27 = 1010 that is 1100 ^
        // 0100 = 1000, which w57 then masks.
        state.w129 = ((state.w97) & (~(state.w27)));
        state.w129 = ((state.w97) ^ (state.w129));
        state.w129 = ((state.w57) & (state.w129));
        state.w157 = ((state.w157) & (~(state.w35)));
        state.w157 = ((state.w152) ^ (state.w157));
        state.w161 = ((state.w157) ^ (state.w161));
        // w6 absorbs the w161 result; w161 = (w6 | w122) ^ w122 then reduces to w6 & ~w122, e.g.
        // 1100 and 1010 give 1110 ^ 1010 = 0100, and is masked by w60 into both w157 and itself.
        state.w6 = ((state.w161) ^ (state.w6));
        state.w161 = ((state.w6) | (state.w122));
        state.w161 = ((state.w122) ^ (state.w161));
        state.w157 = ((state.w161) & (state.w60));
        state.w161 = ((state.w161) & (state.w60));
        state.w152 = ((state.w60) & (~(state.w6)));
        state.w152 = ((state.w52) & (~(state.w152)));
        state.w88 = ((state.w6) | (state.w122));
        state.w153 = ((state.w88) & (~(state.w60)));
        state.w88 = ((state.w60) | (state.w88));
        state.w114 = ((state.w35) ^ (state.w27));
        state.w114 = ((state.w57) & (state.w114));
        // w160 passes through the w57 and w3 masks and is cleared where w11 is set, using the w11
        // updated earlier in this call.
        state.w160 = ((state.w35) & (~(state.w27)));
        state.w160 = ((state.w19) ^ (state.w160));
        state.w160 = ((state.w57) & (~(state.w160)));
        state.w160 = ((state.w19) ^ (state.w160));
        state.w160 = ((state.w3) | (state.w160));
        state.w160 = ((state.w129) ^ (state.w160));
        state.w160 = ((state.w160) & (~(state.w11)));
        state.w130 = ((state.w35) | (state.w130));
        state.w130 = ((state.w59) ^ (state.w130));
        state.w130 = ((state.w43) & (~(state.w130)));
        state.w130 = ((state.w65) ^ (state.w130));
        // w135 absorbs the w43-gated result and then clears bits of w151, w101 and w125 and forces
        // bits of w112 and w33; the outcomes update w39, w45 and w134, and w33 is finished by an
        // XOR with w43.
        state.w135 = ((state.w130) ^ (state.w135));
        state.w151 = ((state.w151) & (~(state.w135)));
        state.w151 = ((state.w13) ^ (state.w151));
        state.w39 = ((state.w151) ^ (state.w39));
        state.w101 = ((state.w101) & (~(state.w135)));
        state.w101 = ((state.w164) ^ (state.w101));
        state.w45 = ((state.w101) ^ (state.w45));
        state.w101 = ((state.w2) & (~(state.w135)));
        state.w112 = ((state.w135) | (state.w112));
        state.w112 = ((state.w162) ^ (state.w112));
        state.w134 = ((state.w112) ^ (state.w134));
        state.w33 = ((state.w135) | (state.w33));
        state.w33 = ((state.w150) ^ (state.w33));
        state.w33 = ((state.w33) ^ (state.w43));
        state.w125 = ((state.w125) & (~(state.w135)));
        // The closing run finishes w76 against w43, splits w35 by w19 and w27, and masks by w57
        // and w3; w159 and w93 absorb terms, and w108, w114, w151 and w130 are left holding their
        // final forms.
        state.w76 = ((state.w35) | (state.w76));
        state.w76 = ((state.w107) ^ (state.w76));
        state.w76 = ((state.w76) & (state.w43));
        state.w107 = ((state.w35) ^ (state.w19));
        state.w159 = ((state.w107) ^ (state.w159));
        state.w150 = ((state.w159) ^ (state.w57));
        state.w159 = ((state.w57) | (state.w159));
        state.w112 = ((state.w35) & (~(state.w19)));
        state.w162 = ((state.w112) ^ (state.w27));
        state.w162 = ((state.w162) ^ (state.w57));
        state.w93 = ((state.w112) ^ (state.w93));
        state.w108 = ((state.w93) ^ (state.w108));
        state.w108 = ((state.w108) & (~(state.w3)));
        state.w164 = ((state.w112) & (~(state.w27)));
        state.w151 = ((state.w112) & (~(state.w27)));
        state.w151 = ((state.w97) ^ (state.w151));
        state.w58 = ((state.w112) ^ (state.w58));
        // w57 & ~w58 and w57 & w58 come from the same w58, so the first must be read into w13
        // before the second overwrites w58.
        state.w13 = ((state.w57) & (~(state.w58)));
        state.w13 = ((state.w151) ^ (state.w13));
        state.w108 = ((state.w13) ^ (state.w108));
        state.w58 = ((state.w57) & (state.w58));
        state.w13 = ((state.w35) & (~(state.w27)));
        state.w13 = ((state.w97) ^ (state.w13));
        state.w114 = ((state.w13) ^ (state.w114));
        state.w114 = ((state.w114) & (~(state.w3)));
        // w13 ends as w57 & ~(w35 & ~w27) and w130 as ((w27 | w35) ^ w97) | w57; these and the
        // other scratch words keep their last values in the shared state when the method returns.
        state.w13 = ((state.w35) & (~(state.w27)));
        state.w13 = ((state.w57) & (~(state.w13)));
        state.w151 = ((state.w27) | (state.w35));
        state.w151 = ((state.w97) ^ (state.w151));
        state.w130 = ((state.w151) | (state.w57));
    }
}
