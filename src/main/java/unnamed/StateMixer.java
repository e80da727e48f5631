/*
 * Runs one fixed, branch-free pass of a boolean network over the fields of a CipherState that
 * other objects may also hold, and reads and overwrites those fields in place. Each statement
 * combines at most two fields with one operator and stores the result, so every bit position is
 * computed as its own lane. The same field serves in turn as input, scratch register and output.
 * Statement order is the algorithm: a read after a reassignment sees the new value, so moving,
 * merging or deleting any line changes the results, and fields read before this pass writes them
 * take whatever the previous pass or other code left there.
 */
package unnamed;

/**
 * Applies a fixed boolean circuit (AND, OR, XOR and AND-NOT) to the bit slices held in the
 * shared {@link CipherState}. The byte array arguments are not read or written here.
 */
final class StateMixer implements BlockTransform {

    /**
     * Reference to the state that every call reads and mutates. Nothing is cached here, so two
     * mixers built on the same CipherState act on one set of fields and see each other's writes.
     */
    private final CipherState state;

    /**
     * Stores the reference as given, with no check; a null state fails only later, with a
     * NullPointerException, at the first field access inside transform.
     */
    StateMixer(CipherState state) {
        this.state = state;
    }

    /**
     * Runs the whole network once per call with no loop, branch or allocation, so the work is the
     * same for every state. The fields are combined with ~, which Java applies only to integer
     * values, so each bit is an independent lane and a w-bit field runs the circuit w times side
     * by side. Calling this twice differs from calling it once, because many fields are updated by
     * XOR with values derived from the state itself.
     */
    @Override
    public final void transform(byte[] input, byte[] output) {
        // slice118 is scratch here: its AND-NOT is folded into slice149 on the next line, and
        // slice118 is replaced two lines down. Lane by lane, slice149 flips exactly where slice29
        // is 1 and slice45 is 0; with slice29=1, slice45=0 and slice149=1, that lane becomes 0.
        state.slice118 = state.slice29 & ~state.slice45;
        state.slice149 = state.slice118 ^ state.slice149;
        // This second value of slice118, slice103 ^ (slice53 | slice45), must survive unchanged
        // until it is AND-NOTed with slice37 much further down. No statement in between writes
        // slice118, and adding one would change that later result.
        state.slice118 = state.slice53 | state.slice45;
        state.slice118 = state.slice103 ^ state.slice118;
        // slice88, the XOR of slice45 and slice29, feeds slice141 and slice77 here. It is read
        // again only when it is ORed with slice37 after slice37's update, so it must stay
        // unchanged across that whole span.
        state.slice88 = state.slice45 ^ state.slice29;
        state.slice141 = state.slice88 ^ state.slice53;
        state.slice77 = state.slice88 & ~state.slice53;
        state.slice139 = state.slice45 & state.slice29;
        // The pair a & ~b followed by a ^ (that) reduces to a & b. With slice139=1 and slice53=1,
        // the first step gives 0 and the XOR gives 1; with slice53=0 it gives 1 and then 0. So
        // slice140 ends as slice139 & slice53, and the same two-step shape recurs throughout.
        state.slice140 = state.slice139 & ~state.slice53;
        state.slice140 = state.slice139 ^ state.slice140;
        // slice159 and slice112 both start as slice53 | slice139. slice159 is XORed with slice103
        // at once, while slice112 keeps the plain OR until it is combined with slice37.
        state.slice159 = state.slice53 | state.slice139;
        state.slice159 = state.slice103 ^ state.slice159;
        state.slice112 = state.slice53 | state.slice139;
        // slice104 (slice29 & ~slice139) is read twice: for slice67 just below, and much later as
        // an XOR term of slice98. It must not be reused as scratch before that second read.
        state.slice104 = state.slice29 & ~state.slice139;
        state.slice67 = state.slice53 | state.slice104;
        state.slice67 = state.slice103 ^ state.slice67;
        // slice164 and slice129 each recompute slice139 & ~slice53 rather than share it, because
        // each target is then XORed in place (with slice45 and slice29), which would destroy a
        // shared copy.
        state.slice164 = state.slice139 & ~state.slice53;
        state.slice164 = state.slice45 ^ state.slice164;
        state.slice129 = state.slice139 & ~state.slice53;
        state.slice129 = state.slice29 ^ state.slice129;
        // slice82, slice72, slice117 and similar fields read before this pass assigns them take
        // the values already in the state. On back-to-back calls with no other writer, those are
        // the scratch values the previous pass ended with.
        state.slice82 = state.slice82 & ~state.slice34;
        state.slice82 = state.slice99 ^ state.slice82;
        state.slice72 = state.slice34 | state.slice72;
        state.slice72 = state.slice100 ^ state.slice72;
        state.slice72 = state.slice50 & ~state.slice72;
        state.slice72 = state.slice82 ^ state.slice72;
        // slice7 is XORed with the mask (slice99 ^ (slice82 & ~slice34)) ^ (slice50 & ~(slice100 ^
        // (slice34 | slice72))), built from the incoming slice82 and slice72. Lanes where the mask
        // is 1 flip, so slice7=1 becomes 0. Everything below that reads slice7 sees this value
        // until slice7 is XORed again near the end.
        state.slice7 = state.slice72 ^ state.slice7;
        state.slice72 = state.slice26 & state.slice34;
        state.slice72 = state.slice2 ^ state.slice72;
        // slice72 now holds slice2 ^ (slice26 & slice34). It is XORed into slice133, that into
        // slice73, that into slice85, and that into slice25, so slice25 ends XORed with slice72,
        // slice133, slice73 and slice85 together. The three middle fields are reassigned right
        // after, so only slice25 keeps this result.
        state.slice133 = state.slice72 ^ state.slice133;
        state.slice73 = state.slice133 ^ state.slice73;
        state.slice85 = state.slice73 ^ state.slice85;
        state.slice25 = state.slice85 ^ state.slice25;
        state.slice85 = state.slice17 & ~state.slice25;
        // After the update, slice73 and slice133 both take slice25 | slice17. slice133's copy
        // becomes slice17 ^ (slice25 | slice17), which is slice25 & ~slice17: slice25=1 and
        // slice17=0 give 1, while slice17=1 gives 1 ^ 1 = 0.
        state.slice73 = state.slice25 | state.slice17;
        state.slice133 = state.slice25 | state.slice17;
        state.slice133 = state.slice17 ^ state.slice133;
        // slice133 is narrowed to slice33 & slice25 & ~slice17 & ~slice9. It is kept untouched
        // until it is XORed with slice73 right after slice1's update.
        state.slice133 = state.slice33 & ~state.slice133;
        state.slice133 = state.slice133 & ~state.slice9;
        // slice106 absorbs slice25 by OR into its own previous value. It is later XORed with the
        // slice155 result to build the term that updates slice0.
        state.slice106 = state.slice25 | state.slice106;
        state.slice117 = state.slice117 & ~state.slice34;
        state.slice117 = state.slice155 ^ state.slice117;
        state.slice132 = state.slice117 ^ state.slice132;
        // slice57 is XORed with slice132 ^ slice155 ^ (slice117 & ~slice34), using the incoming
        // slice132 and slice117. From here, the block mixes the new slice57 with slice41, slice33,
        // slice3, slice25 and slice49.
        state.slice57 = state.slice132 ^ state.slice57;
        // slice132 is reassigned to slice57 & slice41 and is read several times below. The
        // slice117 and slice155 values derived from it therefore depend on slice57 already holding
        // its new value.
        state.slice132 = state.slice57 & state.slice41;
        state.slice147 = state.slice132 ^ state.slice147;
        state.slice147 = state.slice147 | state.slice3;
        // slice147 becomes slice57 ^ ((slice132 ^ slice147) | slice3). It is read only when it
        // joins slice72 in the slice36 update below.
        state.slice147 = state.slice57 ^ state.slice147;
        state.slice117 = state.slice33 & state.slice132;
        // slice132 ^ (slice33 & slice132) is slice132 & ~slice33: with slice132=1 and slice33=1 it
        // is 1 ^ 1 = 0, and with slice33=0 it is 1.
        state.slice117 = state.slice132 ^ state.slice117;
        state.slice102 = state.slice117 ^ state.slice102;
        state.slice102 = state.slice25 | state.slice102;
        // Since slice132 equals slice57 & slice41 here, slice41 & ~slice132 is slice41 & ~slice57.
        // The next two lines compute the same slice33 & ~slice117 into slice155 and slice72,
        // because each copy is later changed separately.
        state.slice117 = state.slice41 & ~state.slice132;
        state.slice155 = state.slice33 & ~state.slice117;
        state.slice72 = state.slice33 & ~state.slice117;
        state.slice72 = state.slice3 & ~state.slice72;
        state.slice82 = state.slice117 ^ state.slice33;
        state.slice100 = state.slice41 & ~state.slice57;
        // slice100 ends as slice33 & slice41 & ~slice57. slice99 = slice3 & ~slice100 is then kept
        // until it takes slice138 by XOR and loses the lanes where slice25 is 1.
        state.slice100 = state.slice33 & state.slice100;
        state.slice99 = state.slice3 & ~state.slice100;
        state.slice119 = state.slice57 ^ state.slice119;
        state.slice74 = state.slice119 | state.slice3;
        state.slice74 = state.slice25 | state.slice74;
        state.slice74 = state.slice119 ^ state.slice74;
        // slice74 becomes slice49 | (slice119 ^ (slice25 | slice119 | slice3)), where slice119 has
        // just absorbed slice57. slice119 is then reused for slice33 & slice57, so line order
        // decides which slice119 each read sees.
        state.slice74 = state.slice49 | state.slice74;
        state.slice119 = state.slice33 & state.slice57;
        state.slice56 = state.slice119 & ~state.slice3;
        state.slice124 = state.slice57 & ~state.slice41;
        // slice154 is XORed in place with slice57 & ~slice41. It is read again when slice155 is
        // folded in before slice124, so both reads see the updated slice154.
        state.slice154 = state.slice124 ^ state.slice154;
        state.slice124 = state.slice3 & state.slice154;
        state.slice124 = state.slice25 | state.slice124;
        state.slice138 = state.slice57 | state.slice41;
        state.slice66 = state.slice138 ^ state.slice66;
        state.slice72 = state.slice66 ^ state.slice72;
        state.slice102 = state.slice72 ^ state.slice102;
        state.slice99 = state.slice138 ^ state.slice99;
        state.slice99 = state.slice99 & ~state.slice25;
        state.slice72 = state.slice3 & ~state.slice57;
        // slice66 is reassigned to slice57 ^ slice41. The in-place slice66 ^ slice138 made above
        // was consumed only by slice72, one line after it was formed.
        state.slice66 = state.slice57 ^ state.slice41;
        state.slice81 = state.slice33 & state.slice66;
        state.slice81 = state.slice117 ^ state.slice81;
        state.slice81 = state.slice3 & ~state.slice81;
        state.slice81 = state.slice119 ^ state.slice81;
        state.slice81 = state.slice81 & ~state.slice25;
        state.slice81 = state.slice56 ^ state.slice81;
        // slice81 is built in eight steps, each folding in one more term with AND, AND-NOT, OR or
        // XOR. Because these operators do not distribute over each other, the steps cannot be
        // reordered. The result then updates slice105 by XOR.
        state.slice81 = state.slice49 | state.slice81;
        state.slice81 = state.slice102 ^ state.slice81;
        state.slice105 = state.slice81 ^ state.slice105;
        state.slice143 = state.slice66 ^ state.slice143;
        state.slice143 = state.slice143 ^ state.slice3;
        // slice155 still holds slice33 & ~slice117 from above, so this yields slice82 ^ ((slice66
        // ^ slice155) & ~slice3) before slice106 takes it by XOR.
        state.slice155 = state.slice66 ^ state.slice155;
        state.slice155 = state.slice155 & ~state.slice3;
        state.slice155 = state.slice82 ^ state.slice155;
        state.slice106 = state.slice155 ^ state.slice106;
        // slice155 is reused three more times as scratch, each time from fresh operands (slice3 &
        // slice66, then slice33 & slice66). Only the value it holds when slice106, slice99 and
        // slice124 read it matters.
        state.slice155 = state.slice3 & state.slice66;
        state.slice155 = state.slice82 ^ state.slice155;
        state.slice99 = state.slice155 ^ state.slice99;
        state.slice155 = state.slice33 & state.slice66;
        state.slice155 = state.slice132 ^ state.slice155;
        state.slice155 = state.slice155 | state.slice3;
        state.slice155 = state.slice154 ^ state.slice155;
        state.slice124 = state.slice155 ^ state.slice124;
        state.slice124 = state.slice124 & ~state.slice49;
        state.slice124 = state.slice106 ^ state.slice124;
        // slice0 is XORed with slice106 ^ ((slice155 ^ (slice25 | (slice3 & slice154))) &
        // ~slice49). The new slice0 is read later by the slice32, slice62 and slice24 blocks.
        state.slice0 = state.slice124 ^ state.slice0;
        state.slice124 = state.slice33 & ~state.slice66;
        state.slice124 = state.slice138 ^ state.slice124;
        state.slice124 = state.slice124 | state.slice3;
        state.slice124 = state.slice100 ^ state.slice124;
        state.slice124 = state.slice124 & ~state.slice25;
        state.slice124 = state.slice143 ^ state.slice124;
        state.slice74 = state.slice124 ^ state.slice74;
        // slice14 takes slice74 ^ slice124 by XOR. Here slice124 is rebuilt from slice66,
        // slice138, slice3, slice100, slice25 and slice143, and slice74 still holds the OR-based
        // value formed above.
        state.slice14 = state.slice74 ^ state.slice14;
        state.slice144 = state.slice66 ^ state.slice144;
        state.slice72 = state.slice144 ^ state.slice72;
        state.slice72 = state.slice25 | state.slice72;
        state.slice72 = state.slice147 ^ state.slice72;
        state.slice72 = state.slice72 | state.slice49;
        state.slice72 = state.slice99 ^ state.slice72;
        // slice36 is XORed with slice99 ^ (slice49 | (slice147 ^ (slice25 | ((slice3 & ~slice57) ^
        // slice144)))), after slice144 has absorbed slice66. slice72 is then set to slice6 |
        // slice36. That value stays untouched for a long stretch and is next read when slice59 is
        // XORed into it in the slice44 block.
        state.slice36 = state.slice72 ^ state.slice36;
        state.slice72 = state.slice6 | state.slice36;
        state.slice59 = state.slice130 | state.slice59;
        state.slice59 = state.slice18 ^ state.slice59;
        // slice48 is XORed with slice18 ^ (slice130 | slice59). The next lines use the new slice48
        // as a selector for slice70, slice150, slice131 and slice93, each ANDed or AND-NOTed with
        // its own previous value. slice48 then stays unchanged until the slice1 update.
        state.slice48 = state.slice59 ^ state.slice48;
        state.slice70 = state.slice70 & state.slice48;
        state.slice70 = state.slice123 ^ state.slice70;
        state.slice150 = state.slice48 & ~state.slice150;
        state.slice150 = state.slice122 ^ state.slice150;
        state.slice150 = state.slice150 & ~state.slice86;
        state.slice131 = state.slice48 & ~state.slice131;
        state.slice131 = state.slice153 ^ state.slice131;
        state.slice93 = state.slice48 & ~state.slice93;
        state.slice93 = state.slice114 ^ state.slice93;
        state.slice93 = state.slice86 | state.slice93;
        state.slice93 = state.slice70 ^ state.slice93;
        // slice37 is XORed with slice70 ^ (slice86 | (slice114 ^ (slice48 & ~slice93))). The new
        // slice37 is the main selector for the long block that follows, and it is XORed again
        // after slice40 is formed.
        state.slice37 = state.slice93 ^ state.slice37;
        state.slice93 = state.slice37 | state.slice103;
        state.slice93 = state.slice157 ^ state.slice93;
        state.slice93 = state.slice7 & ~state.slice93;
        // slice141 (slice88 ^ slice53 from the start) now absorbs slice37. It then waits until it
        // becomes the last term of slice140 before slice2's update.
        state.slice141 = state.slice141 ^ state.slice37;
        state.slice157 = state.slice37 & ~state.slice146;
        state.slice157 = state.slice140 ^ state.slice157;
        state.slice70 = state.slice157 & state.slice7;
        state.slice70 = state.slice157 ^ state.slice70;
        // slice157 ^ (slice157 & slice7) keeps slice157 only where slice7 is 0, so slice70 is
        // slice61 & ~(slice157 & ~slice7). For example, with slice157=1 and slice7=1 the inner
        // term is 0, and that lane of slice70 equals slice61.
        state.slice70 = state.slice61 & ~state.slice70;
        state.slice112 = state.slice37 | state.slice112;
        state.slice112 = state.slice77 ^ state.slice112;
        state.slice112 = state.slice7 & state.slice112;
        state.slice159 = state.slice159 & ~state.slice37;
        state.slice159 = state.slice89 ^ state.slice159;
        state.slice159 = state.slice7 & ~state.slice159;
        state.slice118 = state.slice37 & ~state.slice118;
        state.slice118 = state.slice146 ^ state.slice118;
        state.slice159 = state.slice118 ^ state.slice159;
        state.slice158 = state.slice158 & ~state.slice37;
        state.slice158 = state.slice53 ^ state.slice158;
        state.slice93 = state.slice158 ^ state.slice93;
        state.slice93 = state.slice61 & state.slice93;
        state.slice140 = state.slice140 & ~state.slice37;
        state.slice140 = state.slice139 ^ state.slice140;
        state.slice140 = state.slice7 & ~state.slice140;
        state.slice140 = state.slice141 ^ state.slice140;
        state.slice93 = state.slice140 ^ state.slice93;
        // slice2 is XORed with slice140 ^ (slice61 & (slice158 ^ slice93)), where slice140 =
        // slice141 ^ (slice7 & ~(slice139 ^ (slice140 & ~slice37))) starts from slice139 &
        // slice53.
        state.slice2 = state.slice93 ^ state.slice2;
        // slice93, slice140, slice158 and slice118 all copy slice135 | slice2 from the new slice2,
        // because each is then changed in its own way. slice118 becomes slice135 ^ (slice2 |
        // slice135), which is slice2 & ~slice135: with slice2=1 and slice135=1 it gives 0.
        state.slice93 = state.slice135 | state.slice2;
        state.slice140 = state.slice135 | state.slice2;
        state.slice141 = state.slice135 & ~state.slice2;
        state.slice158 = state.slice135 | state.slice2;
        state.slice118 = state.slice2 | state.slice135;
        state.slice118 = state.slice135 ^ state.slice118;
        state.slice103 = state.slice37 | state.slice103;
        // slice103 still holds its incoming value here, so slice103 becomes slice149 ^ (slice37 |
        // slice103), where slice149 is the result of the method's very first XOR.
        state.slice103 = state.slice149 ^ state.slice103;
        state.slice67 = state.slice37 | state.slice67;
        state.slice67 = state.slice146 ^ state.slice67;
        state.slice112 = state.slice67 ^ state.slice112;
        state.slice67 = state.slice21 & ~state.slice37;
        state.slice146 = state.slice146 & ~state.slice37;
        state.slice146 = state.slice164 ^ state.slice146;
        // slice164 = slice37 | slice5 is copied into slice149 and slice89 through AND with
        // slice21. Only then does the next-but-two line strip slice5 from it, leaving slice37 &
        // ~slice5 (slice37=1 and slice5=1 give 0).
        state.slice164 = state.slice37 | state.slice5;
        state.slice149 = state.slice21 & state.slice164;
        state.slice89 = state.slice21 & state.slice164;
        state.slice164 = state.slice164 & ~state.slice5;
        state.slice149 = state.slice164 ^ state.slice149;
        // slice149 becomes slice29 & ~((slice37 & ~slice5) ^ (slice21 & (slice37 | slice5))).
        // slice89's matching copy is XORed with slice5 & ~slice37 and consumed by slice101 before
        // slice89 is reassigned.
        state.slice149 = state.slice29 & ~state.slice149;
        state.slice164 = state.slice21 & ~state.slice37;
        state.slice157 = state.slice21 & state.slice37;
        state.slice114 = state.slice5 & ~state.slice37;
        state.slice89 = state.slice114 ^ state.slice89;
        state.slice101 = state.slice89 ^ state.slice101;
        state.slice101 = state.slice84 & state.slice101;
        state.slice114 = state.slice21 & state.slice114;
        state.slice114 = state.slice5 ^ state.slice114;
        // From here, slice89 holds slice37 & slice5 and is the base for slice157, slice153,
        // slice120, slice122, slice164 and slice67. Only after those reads is it narrowed to
        // slice5 & ~slice89 and then to slice21 & ~(that).
        state.slice89 = state.slice37 & state.slice5;
        state.slice157 = state.slice89 ^ state.slice157;
        state.slice157 = state.slice29 & ~state.slice157;
        state.slice157 = state.slice114 ^ state.slice157;
        state.slice153 = state.slice21 & state.slice89;
        state.slice153 = state.slice29 & ~state.slice153;
        state.slice153 = state.slice120 ^ state.slice153;
        state.slice101 = state.slice153 ^ state.slice101;
        // slice153 reads slice101 before the next line narrows it. Calling that value X, slice153
        // holds slice101 | slice121 and slice101 holds slice101 & slice121. Both are later XORed
        // with the same slice122, giving slice52 ^= slice122 ^ (slice121 & X) and slice62 ^=
        // slice122 ^ (slice121 | X). Swapping these two lines would feed the narrowed value into
        // both.
        state.slice153 = state.slice101 | state.slice121;
        state.slice101 = state.slice121 & state.slice101;
        state.slice120 = state.slice21 & ~state.slice89;
        state.slice120 = state.slice29 & ~state.slice120;
        state.slice122 = state.slice21 & ~state.slice89;
        state.slice122 = state.slice37 ^ state.slice122;
        state.slice96 = state.slice122 ^ state.slice96;
        state.slice96 = state.slice84 & ~state.slice96;
        state.slice164 = state.slice89 ^ state.slice164;
        state.slice122 = state.slice29 & state.slice164;
        state.slice122 = state.slice114 ^ state.slice122;
        state.slice122 = state.slice84 & ~state.slice122;
        state.slice164 = state.slice29 & state.slice164;
        state.slice89 = state.slice5 & ~state.slice89;
        state.slice67 = state.slice89 ^ state.slice67;
        state.slice164 = state.slice67 ^ state.slice164;
        state.slice164 = state.slice84 & ~state.slice164;
        state.slice164 = state.slice157 ^ state.slice164;
        state.slice89 = state.slice21 & ~state.slice89;
        state.slice89 = state.slice37 ^ state.slice89;
        state.slice149 = state.slice89 ^ state.slice149;
        state.slice96 = state.slice149 ^ state.slice96;
        // This is the same OR/AND split as for slice153 and slice101. slice149 takes slice164 ^
        // (slice96 | slice121) before slice96 is narrowed to slice164 ^ (slice121 & slice96).
        // slice149 then absorbs slice48, still from the slice48 update, and slice34 absorbs
        // slice96.
        state.slice149 = state.slice96 | state.slice121;
        state.slice149 = state.slice164 ^ state.slice149;
        state.slice149 = state.slice149 ^ state.slice48;
        // slice158 (slice135 | slice2) becomes slice149 & ~(slice135 | slice2). It is held until
        // it is XORed with slice93 in the slice24 block.
        state.slice158 = state.slice149 & ~state.slice158;
        state.slice96 = state.slice121 & state.slice96;
        state.slice96 = state.slice164 ^ state.slice96;
        state.slice34 = state.slice96 ^ state.slice34;
        state.slice96 = state.slice118 & ~state.slice34;
        state.slice120 = state.slice89 ^ state.slice120;
        state.slice122 = state.slice120 ^ state.slice122;
        state.slice101 = state.slice122 ^ state.slice101;
        state.slice52 = state.slice101 ^ state.slice52;
        state.slice153 = state.slice122 ^ state.slice153;
        state.slice62 = state.slice153 ^ state.slice62;
        state.slice153 = state.slice62 & ~state.slice0;
        // slice0 ^ (slice62 & ~slice0) equals slice0 | slice62: slice62=1 and slice0=0 give 0 ^ 1
        // = 1, while slice0=1 gives 1. The next line takes slice62 & slice0 from the same updated
        // slice62.
        state.slice153 = state.slice0 ^ state.slice153;
        state.slice122 = state.slice62 & state.slice0;
        state.slice88 = state.slice37 | state.slice88;
        state.slice88 = state.slice129 ^ state.slice88;
        state.slice88 = state.slice7 & ~state.slice88;
        state.slice88 = state.slice146 ^ state.slice88;
        state.slice70 = state.slice88 ^ state.slice70;
        // slice22 takes slice70 ^ slice88 by XOR, with slice88 = slice146 ^ (slice7 & ~(slice129 ^
        // (slice37 | slice88))). slice22 is read again only in the slice60 block.
        state.slice22 = state.slice70 ^ state.slice22;
        state.slice98 = state.slice37 | state.slice98;
        state.slice98 = state.slice77 ^ state.slice98;
        state.slice98 = state.slice7 & ~state.slice98;
        state.slice98 = state.slice104 ^ state.slice98;
        state.slice98 = state.slice61 & ~state.slice98;
        state.slice98 = state.slice112 ^ state.slice98;
        // slice4 is XORed with slice112 ^ (slice61 & ~(slice104 ^ (slice7 & ~(slice77 ^ (slice37 |
        // slice98))))), reading the incoming slice98. The lines below derive fields from slice4
        // and slice20. slice112 and slice70 both equal slice20 & ~slice4, and slice104 and
        // slice101 both equal slice4 & ~slice20; for example, (slice20 | slice4) & ~slice20 drops
        // every lane where slice20 is 1.
        state.slice4 = state.slice98 ^ state.slice4;
        state.slice98 = state.slice4 & state.slice20;
        state.slice112 = state.slice20 & ~state.slice98;
        state.slice104 = state.slice4 & ~state.slice20;
        state.slice77 = state.slice104 & ~state.slice36;
        state.slice70 = state.slice20 & ~state.slice4;
        state.slice88 = state.slice36 & state.slice70;
        state.slice146 = state.slice4 ^ state.slice20;
        state.slice129 = state.slice20 | state.slice4;
        state.slice101 = state.slice129 & ~state.slice20;
        state.slice139 = state.slice37 | state.slice139;
        state.slice139 = state.slice113 ^ state.slice139;
        state.slice139 = state.slice139 & state.slice7;
        state.slice139 = state.slice103 ^ state.slice139;
        state.slice139 = state.slice139 & state.slice61;
        state.slice139 = state.slice159 ^ state.slice139;
        // slice16 is XORed with slice159 ^ (slice61 & (slice103 ^ (slice7 & (slice113 ^ (slice37 |
        // slice139))))). Here slice159 is the slice118-based value and slice103 the slice149-based
        // value formed above.
        state.slice16 = state.slice139 ^ state.slice16;
        state.slice107 = state.slice48 & ~state.slice107;
        state.slice107 = state.slice13 ^ state.slice107;
        state.slice107 = state.slice86 | state.slice107;
        state.slice111 = state.slice48 & state.slice111;
        state.slice111 = state.slice110 ^ state.slice111;
        state.slice150 = state.slice111 ^ state.slice150;
        // slice15 is XORed with slice150 ^ slice111. slice150 is then reused at once as slice15 ^
        // slice39, so its earlier value is gone after this line.
        state.slice15 = state.slice150 ^ state.slice15;
        state.slice150 = state.slice15 ^ state.slice39;
        state.slice111 = state.slice150 & state.slice31;
        state.slice111 = state.slice151 ^ state.slice111;
        state.slice71 = state.slice111 ^ state.slice71;
        // slice111 = slice15 & ~slice61 seeds several values. slice110 = slice111 ^ (slice111 &
        // ~slice39) is slice111 & slice39, and it is then masked by slice31.
        state.slice111 = state.slice15 & ~state.slice61;
        state.slice151 = state.slice61 | state.slice111;
        state.slice151 = state.slice151 & ~state.slice39;
        state.slice110 = state.slice111 & ~state.slice39;
        state.slice110 = state.slice111 ^ state.slice110;
        state.slice110 = state.slice110 & state.slice31;
        state.slice13 = state.slice111 ^ state.slice39;
        state.slice13 = state.slice31 & state.slice13;
        state.slice111 = state.slice39 | state.slice111;
        // slice139 = slice15 ^ slice61 is read here by slice136 and later by slice159 and
        // slice150. slice159 is computed twice from the identical slice15 & ~slice39 because the
        // first copy is spent on slice68.
        state.slice139 = state.slice15 ^ state.slice61;
        state.slice136 = state.slice139 ^ state.slice136;
        state.slice159 = state.slice15 & ~state.slice39;
        state.slice68 = state.slice159 ^ state.slice68;
        // slice23 is read here, and again when slice76 is built, before slice23's own update in
        // the slice60 block, so these reads see the state's incoming slice23.
        state.slice68 = state.slice68 & ~state.slice23;
        state.slice159 = state.slice15 & ~state.slice39;
        state.slice159 = state.slice139 ^ state.slice159;
        state.slice159 = state.slice159 & state.slice31;
        state.slice159 = state.slice151 ^ state.slice159;
        state.slice159 = state.slice23 | state.slice159;
        state.slice151 = state.slice15 | state.slice61;
        state.slice103 = state.slice31 & ~state.slice151;
        state.slice103 = state.slice150 ^ state.slice103;
        state.slice79 = state.slice103 ^ state.slice79;
        state.slice151 = state.slice39 | state.slice151;
        // slice15 ^ (slice39 | slice15 | slice61) equals (slice39 | slice61) & ~slice15. Lanes
        // with slice15=1 give 1 ^ 1 = 0, and the other lanes keep slice39 | slice61.
        state.slice151 = state.slice15 ^ state.slice151;
        state.slice103 = state.slice61 & ~state.slice15;
        // slice103 = slice61 & ~slice15, so slice61 & ~slice103 is slice61 & slice15. slice150
        // then becomes slice139 ^ (slice31 & (slice103 ^ (slice39 | (slice61 & slice15)))) and
        // updates slice160.
        state.slice150 = state.slice61 & ~state.slice103;
        state.slice150 = state.slice39 | state.slice150;
        state.slice150 = state.slice103 ^ state.slice150;
        state.slice150 = state.slice31 & state.slice150;
        state.slice150 = state.slice139 ^ state.slice150;
        state.slice160 = state.slice150 ^ state.slice160;
        state.slice76 = state.slice103 ^ state.slice76;
        state.slice76 = state.slice76 & ~state.slice23;
        state.slice76 = state.slice110 ^ state.slice76;
        state.slice76 = state.slice7 & ~state.slice76;
        state.slice76 = state.slice79 ^ state.slice76;
        // slice32 is XORed with slice79 ^ (slice7 & ~(slice110 ^ ((slice76 ^ slice103) &
        // ~slice23))), where slice79 has absorbed slice103 and slice76 is its incoming value.
        state.slice32 = state.slice76 ^ state.slice32;
        // These lines tabulate the basic two-input functions of slice32 and slice16 for the
        // slice24 block. slice76 is slice32 & ~slice16. slice79 and slice150 are both slice32 &
        // slice16, since slice32 & ~(slice32 & ~slice16) keeps lanes where slice16 is 1. slice120
        // is slice16 & ~slice32, slice89 and slice113 are both slice16 | slice32, and slice164 is
        // their XOR.
        state.slice76 = state.slice32 & ~state.slice16;
        state.slice79 = state.slice32 & ~state.slice76;
        state.slice110 = state.slice0 | state.slice32;
        state.slice150 = state.slice32 & state.slice16;
        state.slice139 = state.slice150 & state.slice0;
        state.slice113 = state.slice16 | state.slice32;
        state.slice120 = state.slice16 & ~state.slice32;
        state.slice89 = state.slice120 | state.slice32;
        state.slice164 = state.slice16 ^ state.slice32;
        state.slice157 = state.slice0 | state.slice164;
        state.slice103 = state.slice39 | state.slice103;
        state.slice13 = state.slice103 ^ state.slice13;
        state.slice142 = state.slice13 ^ state.slice142;
        state.slice142 = state.slice7 & state.slice142;
        state.slice142 = state.slice160 ^ state.slice142;
        // slice50 is XORed with slice160 ^ (slice7 & (slice13 ^ slice142)), where slice13 =
        // (slice39 | slice103) ^ (slice31 & (slice111 ^ slice39)) and slice142 is its incoming
        // value.
        state.slice50 = state.slice142 ^ state.slice50;
        state.slice142 = state.slice15 & state.slice61;
        state.slice111 = state.slice142 ^ state.slice111;
        state.slice111 = state.slice31 | state.slice111;
        state.slice111 = state.slice128 ^ state.slice111;
        state.slice94 = state.slice111 ^ state.slice94;
        state.slice94 = state.slice94 & state.slice7;
        state.slice94 = state.slice71 ^ state.slice94;
        // slice28 is XORed with slice71 ^ (slice7 & (slice94 ^ slice128 ^ (slice31 | (slice142 ^
        // slice111)))), with slice142 now slice15 & slice61. The new slice28 is then crossed with
        // slice6 and slice36. slice160 and slice128 both become slice6 & ~slice28 & ~slice36
        // because each is later changed in its own way.
        state.slice28 = state.slice94 ^ state.slice28;
        state.slice94 = state.slice28 | state.slice6;
        state.slice94 = state.slice36 & ~state.slice94;
        state.slice71 = state.slice28 | state.slice36;
        state.slice111 = state.slice28 | state.slice6;
        state.slice128 = state.slice6 & ~state.slice28;
        state.slice160 = state.slice128 & ~state.slice36;
        state.slice128 = state.slice128 & ~state.slice36;
        state.slice13 = state.slice6 & ~state.slice28;
        state.slice142 = state.slice142 & ~state.slice39;
        state.slice103 = state.slice142 & state.slice31;
        state.slice103 = state.slice136 ^ state.slice103;
        state.slice68 = state.slice103 ^ state.slice68;
        state.slice68 = state.slice7 & ~state.slice68;
        state.slice142 = state.slice31 & ~state.slice142;
        state.slice142 = state.slice151 ^ state.slice142;
        state.slice159 = state.slice142 ^ state.slice159;
        state.slice68 = state.slice159 ^ state.slice68;
        // slice54 takes slice68 by XOR after slice68 collects slice159, slice142 and slice7 &
        // ~(slice103 ^ slice68). Before that, slice142 is narrowed to slice15 & slice61 & ~slice39
        // and then flipped against slice31 and slice151.
        state.slice54 = state.slice68 ^ state.slice54;
        state.slice68 = state.slice54 & ~state.slice0;
        state.slice115 = state.slice48 & ~state.slice115;
        state.slice115 = state.slice95 ^ state.slice115;
        state.slice107 = state.slice115 ^ state.slice107;
        // slice19 is XORed with slice107 ^ slice115, both built from slice48 and incoming fields.
        // In the block below, slice134, slice116 and slice91 are read several times before they
        // are overwritten, so their first reads see incoming values and their later reads see the
        // new ones.
        state.slice19 = state.slice107 ^ state.slice19;
        state.slice107 = state.slice3 & ~state.slice19;
        state.slice107 = state.slice134 ^ state.slice107;
        state.slice107 = state.slice107 & ~state.slice11;
        state.slice162 = state.slice19 | state.slice162;
        state.slice162 = state.slice91 ^ state.slice162;
        state.slice162 = state.slice162 ^ state.slice11;
        state.slice115 = state.slice92 & ~state.slice19;
        state.slice115 = state.slice116 ^ state.slice115;
        state.slice95 = state.slice19 | state.slice91;
        state.slice95 = state.slice3 ^ state.slice95;
        state.slice108 = state.slice95 ^ state.slice108;
        state.slice95 = state.slice35 & ~state.slice19;
        state.slice95 = state.slice92 ^ state.slice95;
        state.slice95 = state.slice95 & state.slice11;
        state.slice159 = state.slice19 | state.slice35;
        state.slice159 = state.slice91 ^ state.slice159;
        state.slice159 = state.slice11 | state.slice159;
        state.slice142 = state.slice19 | state.slice35;
        state.slice151 = state.slice116 ^ state.slice19;
        state.slice151 = state.slice11 & ~state.slice151;
        state.slice151 = state.slice142 ^ state.slice151;
        state.slice151 = state.slice57 | state.slice151;
        state.slice142 = state.slice3 & ~state.slice19;
        state.slice142 = state.slice11 | state.slice142;
        state.slice103 = state.slice134 & ~state.slice19;
        // slice134 ^ (slice134 & ~slice19) is slice134 & slice19: slice134=1 and slice19=1 give 1
        // ^ 0 = 1, while slice19=0 gives 0. That value feeds slice126, slice107, slice95 and
        // slice161.
        state.slice103 = state.slice134 ^ state.slice103;
        state.slice126 = state.slice103 ^ state.slice126;
        state.slice126 = state.slice57 | state.slice126;
        state.slice107 = state.slice103 ^ state.slice107;
        state.slice107 = state.slice57 | state.slice107;
        state.slice95 = state.slice103 ^ state.slice95;
        state.slice95 = state.slice95 & ~state.slice57;
        state.slice95 = state.slice19 ^ state.slice95;
        state.slice95 = state.slice27 & ~state.slice95;
        state.slice161 = state.slice103 ^ state.slice161;
        // slice103 is reused as slice11 | slice19 for slice151. It is then rebuilt as slice57 |
        // (slice35 ^ (slice11 & (slice35 ^ (slice116 & ~slice19)))) before slice91 joins it.
        state.slice103 = state.slice11 | state.slice19;
        state.slice151 = state.slice103 ^ state.slice151;
        state.slice151 = state.slice27 & ~state.slice151;
        state.slice103 = state.slice116 & ~state.slice19;
        state.slice103 = state.slice35 ^ state.slice103;
        state.slice103 = state.slice103 & state.slice11;
        state.slice103 = state.slice35 ^ state.slice103;
        state.slice103 = state.slice57 | state.slice103;
        state.slice136 = state.slice19 | state.slice91;
        // slice134, and later slice116 and slice91, are overwritten in place only after all
        // earlier reads of their incoming values in this block. Moving these updates up would
        // change slice107, slice103, slice151 and slice95.
        state.slice134 = state.slice134 & ~state.slice19;
        state.slice134 = state.slice92 ^ state.slice134;
        state.slice75 = state.slice134 ^ state.slice75;
        state.slice75 = state.slice75 & ~state.slice57;
        state.slice75 = state.slice162 ^ state.slice75;
        state.slice162 = state.slice125 & ~state.slice19;
        state.slice162 = state.slice3 ^ state.slice162;
        state.slice162 = state.slice162 & state.slice11;
        state.slice162 = state.slice136 ^ state.slice162;
        state.slice126 = state.slice162 ^ state.slice126;
        state.slice116 = state.slice116 & ~state.slice19;
        state.slice116 = state.slice91 ^ state.slice116;
        state.slice91 = state.slice11 & ~state.slice116;
        state.slice91 = state.slice115 ^ state.slice91;
        state.slice103 = state.slice91 ^ state.slice103;
        state.slice151 = state.slice103 ^ state.slice151;
        // slice42 is XORed with slice103 ^ (slice27 & ~(slice151 ^ (slice11 | slice19))). slice103
        // here already includes slice91 = slice115 ^ (slice11 & ~slice116).
        state.slice42 = state.slice151 ^ state.slice42;
        state.slice142 = state.slice116 ^ state.slice142;
        state.slice107 = state.slice142 ^ state.slice107;
        state.slice95 = state.slice107 ^ state.slice95;
        // slice38 takes slice95 by XOR, after slice95 has absorbed the slice142 and slice107
        // chains. Its new value is read when slice65 is reset in the slice60 block.
        state.slice38 = state.slice95 ^ state.slice38;
        state.slice163 = state.slice19 | state.slice163;
        state.slice163 = state.slice125 ^ state.slice163;
        state.slice159 = state.slice163 ^ state.slice159;
        state.slice159 = state.slice159 & ~state.slice57;
        state.slice159 = state.slice161 ^ state.slice159;
        state.slice159 = state.slice27 & ~state.slice159;
        state.slice159 = state.slice126 ^ state.slice159;
        // slice24 is XORed with slice126 ^ (slice27 & ~(slice161 ^ ((slice159 ^ slice163) &
        // ~slice57))), after slice163 has absorbed slice19 and slice125. The new slice24, together
        // with slice2, slice135, slice149, slice32 and slice0, drives the long block that follows.
        state.slice24 = state.slice159 ^ state.slice24;
        state.slice159 = state.slice2 | state.slice24;
        // slice93 still holds slice135 | slice2, so it becomes (slice2 | slice24) ^ (slice135 |
        // slice2). slice158 absorbs that value and is then masked as slice32 & ~slice158.
        state.slice93 = state.slice159 ^ state.slice93;
        state.slice158 = state.slice93 ^ state.slice158;
        state.slice158 = state.slice32 & ~state.slice158;
        state.slice159 = state.slice135 | state.slice159;
        // slice159 ends as slice149 | slice135 | slice2 | slice24. A few lines down it is XORed
        // with slice2 & ~slice24 and masked by slice32.
        state.slice159 = state.slice149 | state.slice159;
        state.slice89 = state.slice24 & state.slice89;
        state.slice89 = state.slice32 ^ state.slice89;
        state.slice126 = state.slice135 | state.slice24;
        state.slice161 = state.slice24 & state.slice120;
        // slice125 = slice2 ^ slice24 seeds slice95, slice107, slice142 and slice116. For example,
        // slice107 = slice2 ^ (slice125 & ~slice135).
        state.slice125 = state.slice2 ^ state.slice24;
        state.slice95 = state.slice149 | state.slice125;
        state.slice107 = state.slice125 & ~state.slice135;
        state.slice107 = state.slice2 ^ state.slice107;
        state.slice142 = state.slice125 ^ state.slice135;
        state.slice116 = state.slice125 & ~state.slice135;
        state.slice151 = state.slice24 & state.slice32;
        state.slice151 = state.slice0 | state.slice151;
        state.slice151 = state.slice89 ^ state.slice151;
        // slice89 = slice2 & ~slice24, so slice91 = slice89 | slice24 is just slice2 | slice24:
        // lanes with slice24=0 keep slice2.
        state.slice89 = state.slice2 & ~state.slice24;
        state.slice103 = state.slice89 & ~state.slice135;
        state.slice103 = state.slice103 & ~state.slice149;
        state.slice159 = state.slice89 ^ state.slice159;
        state.slice159 = state.slice32 & ~state.slice159;
        state.slice91 = state.slice89 | state.slice24;
        state.slice115 = state.slice91 ^ state.slice135;
        state.slice103 = state.slice115 ^ state.slice103;
        state.slice89 = state.slice89 & ~state.slice149;
        state.slice89 = state.slice93 ^ state.slice89;
        state.slice89 = state.slice32 & state.slice89;
        state.slice89 = state.slice103 ^ state.slice89;
        state.slice103 = state.slice24 & state.slice2;
        state.slice93 = state.slice103 & ~state.slice149;
        state.slice93 = state.slice107 ^ state.slice93;
        state.slice93 = state.slice32 & ~state.slice93;
        state.slice115 = state.slice103 & ~state.slice135;
        // slice103 = slice24 & slice2, and slice103 ^ (slice103 & ~slice135) leaves slice103 &
        // slice135. These are the lanes where slice24, slice2 and slice135 are all 1.
        state.slice115 = state.slice103 ^ state.slice115;
        state.slice95 = state.slice115 ^ state.slice95;
        state.slice95 = state.slice32 & ~state.slice95;
        state.slice115 = state.slice115 & ~state.slice149;
        state.slice115 = state.slice126 ^ state.slice115;
        state.slice93 = state.slice115 ^ state.slice93;
        state.slice103 = state.slice149 | state.slice103;
        state.slice103 = state.slice142 ^ state.slice103;
        state.slice159 = state.slice103 ^ state.slice159;
        // slice164 still holds slice16 ^ slice32 from the slice32 block, so slice103 becomes
        // slice16 ^ slice32 ^ slice24. slice142 and slice115 read slice120 and slice150, which
        // also still hold their slice32-block values.
        state.slice103 = state.slice164 ^ state.slice24;
        state.slice142 = state.slice24 & ~state.slice120;
        state.slice142 = state.slice150 ^ state.slice142;
        state.slice115 = state.slice24 & state.slice150;
        state.slice157 = state.slice115 ^ state.slice157;
        state.slice115 = state.slice24 & ~state.slice135;
        state.slice140 = state.slice24 ^ state.slice140;
        state.slice126 = state.slice149 & ~state.slice140;
        state.slice126 = state.slice107 ^ state.slice126;
        state.slice95 = state.slice126 ^ state.slice95;
        state.slice126 = state.slice24 & ~state.slice164;
        state.slice126 = state.slice164 ^ state.slice126;
        state.slice113 = state.slice24 & ~state.slice113;
        // slice113 is still slice16 | slice32, so this gives slice120 ^ (slice24 & ~(slice16 |
        // slice32)).
        state.slice113 = state.slice120 ^ state.slice113;
        state.slice107 = state.slice24 & ~state.slice2;
        // slice107 = slice24 & ~slice2, and slice24 & ~slice107 is slice24 & slice2. The two
        // fields are then used side by side for slice136, slice116, slice115, slice162 and
        // slice140.
        state.slice162 = state.slice24 & ~state.slice107;
        state.slice136 = state.slice135 | state.slice162;
        state.slice136 = state.slice125 ^ state.slice136;
        state.slice136 = state.slice136 & ~state.slice149;
        state.slice136 = state.slice140 ^ state.slice136;
        state.slice158 = state.slice136 ^ state.slice158;
        state.slice116 = state.slice162 ^ state.slice116;
        state.slice115 = state.slice162 ^ state.slice115;
        state.slice162 = state.slice107 & ~state.slice135;
        state.slice162 = state.slice107 ^ state.slice162;
        state.slice136 = state.slice32 & ~state.slice162;
        state.slice140 = state.slice135 | state.slice107;
        state.slice140 = state.slice107 ^ state.slice140;
        state.slice140 = state.slice149 & ~state.slice140;
        state.slice140 = state.slice125 ^ state.slice140;
        state.slice136 = state.slice140 ^ state.slice136;
        state.slice140 = state.slice149 | state.slice107;
        state.slice140 = state.slice115 ^ state.slice140;
        state.slice140 = state.slice32 & state.slice140;
        state.slice140 = state.slice162 ^ state.slice140;
        state.slice107 = state.slice135 | state.slice107;
        state.slice107 = state.slice91 ^ state.slice107;
        state.slice107 = state.slice149 | state.slice107;
        state.slice107 = state.slice116 ^ state.slice107;
        state.slice107 = state.slice107 ^ state.slice32;
        state.slice116 = state.slice24 & ~state.slice76;
        // slice116 = slice79 ^ (slice24 & ~slice76) is read by slice91 before slice116 is
        // rewritten from itself and slice76; both results pass through an OR with slice0.
        state.slice116 = state.slice79 ^ state.slice116;
        state.slice91 = state.slice0 | state.slice116;
        state.slice91 = state.slice113 ^ state.slice91;
        state.slice116 = state.slice0 | state.slice116;
        state.slice116 = state.slice76 ^ state.slice116;
        state.slice113 = state.slice24 & ~state.slice32;
        state.slice113 = state.slice120 ^ state.slice113;
        state.slice113 = state.slice0 | state.slice113;
        state.slice113 = state.slice142 ^ state.slice113;
        state.slice79 = state.slice24 & ~state.slice79;
        state.slice79 = state.slice164 ^ state.slice79;
        state.slice79 = state.slice0 | state.slice79;
        state.slice79 = state.slice161 ^ state.slice79;
        state.slice161 = state.slice24 & ~state.slice32;
        // slice32 ^ (slice24 & ~slice32) is slice32 | slice24, since slice32=0 keeps slice24.
        // slice164 is then slice24 ^ (slice161 & ~slice0).
        state.slice161 = state.slice32 ^ state.slice161;
        state.slice164 = state.slice161 & ~state.slice0;
        state.slice164 = state.slice24 ^ state.slice164;
        state.slice161 = state.slice0 | state.slice161;
        state.slice76 = state.slice24 & state.slice76;
        state.slice76 = state.slice32 ^ state.slice76;
        state.slice161 = state.slice76 ^ state.slice161;
        state.slice142 = state.slice0 | state.slice76;
        state.slice142 = state.slice103 ^ state.slice142;
        state.slice120 = state.slice24 & ~state.slice32;
        state.slice120 = state.slice0 | state.slice120;
        state.slice120 = state.slice126 ^ state.slice120;
        state.slice150 = state.slice24 & state.slice150;
        state.slice150 = state.slice16 ^ state.slice150;
        state.slice150 = state.slice0 & state.slice150;
        // slice150, still slice32 & slice16, becomes slice103 ^ (slice0 & (slice16 ^ (slice24 &
        // slice150))). This and the block's other results (slice151, slice157, slice76, slice120,
        // slice161, slice164, slice110) wait until slice8 is updated.
        state.slice150 = state.slice103 ^ state.slice150;
        state.slice87 = state.slice163 ^ state.slice87;
        state.slice87 = state.slice57 | state.slice87;
        state.slice87 = state.slice108 ^ state.slice87;
        state.slice87 = state.slice87 & state.slice27;
        state.slice87 = state.slice75 ^ state.slice87;
        // slice44 is XORed with slice75 ^ (slice27 & (slice108 ^ (slice57 | (slice163 ^
        // slice87)))). The lines below tabulate slice44 with slice6: slice87 is slice44 & ~slice6,
        // slice75 is slice6 & ~slice44, slice103 is their XOR, slice162 their AND, and slice67
        // their OR.
        state.slice44 = state.slice87 ^ state.slice44;
        state.slice87 = state.slice44 & ~state.slice6;
        state.slice75 = state.slice6 & ~state.slice44;
        state.slice108 = state.slice75 & ~state.slice28;
        // slice75 ^ (slice75 & ~slice28) is slice75 & slice28, so slice108 = slice6 & ~slice44 &
        // slice28 & ~slice36. slice163 and slice75 then both take (slice87 ^ (slice75 & ~slice28))
        // & ~slice36.
        state.slice108 = state.slice75 ^ state.slice108;
        state.slice108 = state.slice108 & ~state.slice36;
        state.slice75 = state.slice75 & ~state.slice28;
        state.slice75 = state.slice87 ^ state.slice75;
        state.slice163 = state.slice75 & ~state.slice36;
        state.slice75 = state.slice75 & ~state.slice36;
        state.slice103 = state.slice44 ^ state.slice6;
        state.slice126 = state.slice103 & ~state.slice28;
        state.slice162 = state.slice44 & state.slice6;
        // slice6 & ~(slice44 & slice6) is slice6 & ~slice44. slice71 still holds slice28 | slice36
        // from the slice28 block and absorbs this value.
        state.slice115 = state.slice6 & ~state.slice162;
        state.slice71 = state.slice115 ^ state.slice71;
        state.slice125 = state.slice28 | state.slice115;
        state.slice125 = state.slice87 ^ state.slice125;
        state.slice125 = state.slice125 ^ state.slice36;
        state.slice111 = state.slice115 ^ state.slice111;
        state.slice134 = state.slice111 & ~state.slice36;
        state.slice75 = state.slice111 ^ state.slice75;
        state.slice13 = state.slice162 ^ state.slice13;
        state.slice160 = state.slice13 ^ state.slice160;
        state.slice92 = state.slice162 & ~state.slice28;
        state.slice92 = state.slice92 & ~state.slice36;
        state.slice92 = state.slice115 ^ state.slice92;
        state.slice115 = state.slice28 | state.slice162;
        state.slice67 = state.slice6 | state.slice44;
        state.slice114 = state.slice67 & ~state.slice28;
        state.slice123 = state.slice28 | state.slice67;
        // slice67 ^ (slice28 | slice67) is slice28 & ~slice67, so slice123 = (slice28 & ~(slice6 |
        // slice44)) ^ slice36.
        state.slice123 = state.slice67 ^ state.slice123;
        state.slice123 = state.slice123 ^ state.slice36;
        state.slice59 = state.slice28 | state.slice67;
        state.slice59 = state.slice87 ^ state.slice59;
        // slice72 still holds slice6 | slice36 from the slice36 update and now absorbs slice87 ^
        // (slice28 | slice67). The result is next masked by slice60 in the slice60 block.
        state.slice72 = state.slice59 ^ state.slice72;
        state.slice59 = state.slice67 & ~state.slice28;
        state.slice59 = state.slice162 ^ state.slice59;
        state.slice59 = state.slice59 & ~state.slice36;
        state.slice87 = state.slice67 & ~state.slice6;
        state.slice163 = state.slice87 ^ state.slice163;
        state.slice126 = state.slice87 ^ state.slice126;
        state.slice128 = state.slice126 ^ state.slice128;
        state.slice126 = state.slice36 & ~state.slice126;
        state.slice126 = state.slice111 ^ state.slice126;
        state.slice111 = state.slice28 | state.slice87;
        state.slice111 = state.slice162 ^ state.slice111;
        state.slice134 = state.slice111 ^ state.slice134;
        state.slice114 = state.slice87 ^ state.slice114;
        state.slice114 = state.slice36 | state.slice114;
        state.slice114 = state.slice13 ^ state.slice114;
        state.slice67 = state.slice28 | state.slice67;
        state.slice67 = state.slice103 ^ state.slice67;
        state.slice59 = state.slice67 ^ state.slice59;
        state.slice48 = state.slice78 & state.slice48;
        state.slice48 = state.slice69 ^ state.slice48;
        state.slice86 = state.slice48 | state.slice86;
        state.slice86 = state.slice131 ^ state.slice86;
        // slice1 is XORed with slice131 ^ (slice48 | slice86), where slice48 = slice69 ^ (slice78
        // & slice48) uses the value from the slice48 update. slice48, slice69 and slice78 are
        // rebuilt from the new slice1 right after.
        state.slice1 = state.slice86 ^ state.slice1;
        state.slice86 = state.slice17 & state.slice1;
        // slice86 = slice17 & slice1, so slice17 & ~slice86 is slice17 & ~slice1. slice131 then
        // becomes slice33 & (slice25 | (slice17 & ~slice1)).
        state.slice131 = state.slice17 & ~state.slice86;
        state.slice131 = state.slice25 | state.slice131;
        state.slice131 = state.slice33 & state.slice131;
        state.slice73 = state.slice86 ^ state.slice73;
        state.slice73 = state.slice33 & ~state.slice73;
        state.slice133 = state.slice73 ^ state.slice133;
        // slice73 still held slice25 | slice17 from the start. slice133, held since the start,
        // absorbs slice33 & ~(slice86 ^ slice73) and is then ORed with slice63.
        state.slice133 = state.slice63 | state.slice133;
        state.slice73 = state.slice86 & ~state.slice25;
        state.slice73 = state.slice86 ^ state.slice73;
        state.slice86 = state.slice33 & state.slice73;
        state.slice73 = state.slice33 & ~state.slice73;
        state.slice48 = state.slice1 ^ state.slice17;
        state.slice69 = state.slice25 | state.slice48;
        state.slice78 = state.slice25 | state.slice48;
        // slice69 and slice78 both start as slice25 | (slice1 ^ slice17). slice78 is reduced to
        // slice25 & ~(slice1 ^ slice17), while slice69 keeps the OR until it joins slice80.
        state.slice78 = state.slice48 ^ state.slice78;
        state.slice78 = state.slice33 & ~state.slice78;
        state.slice67 = state.slice48 & ~state.slice25;
        state.slice67 = state.slice48 ^ state.slice67;
        state.slice86 = state.slice67 ^ state.slice86;
        state.slice131 = state.slice67 ^ state.slice131;
        state.slice85 = state.slice48 ^ state.slice85;
        state.slice78 = state.slice85 ^ state.slice78;
        state.slice78 = state.slice9 | state.slice78;
        state.slice78 = state.slice131 ^ state.slice78;
        state.slice78 = state.slice63 | state.slice78;
        state.slice131 = state.slice33 & state.slice85;
        state.slice85 = state.slice85 & ~state.slice33;
        state.slice48 = state.slice25 | state.slice48;
        state.slice48 = state.slice1 ^ state.slice48;
        state.slice67 = state.slice1 & ~state.slice17;
        state.slice67 = state.slice67 ^ state.slice25;
        state.slice85 = state.slice67 ^ state.slice85;
        state.slice103 = state.slice25 | state.slice1;
        state.slice103 = state.slice33 & ~state.slice103;
        state.slice103 = state.slice48 ^ state.slice103;
        state.slice103 = state.slice103 & ~state.slice9;
        state.slice48 = state.slice1 | state.slice17;
        state.slice13 = state.slice33 & state.slice48;
        state.slice13 = state.slice67 ^ state.slice13;
        state.slice103 = state.slice13 ^ state.slice103;
        // slice48 passes through slice1 | slice17, which slice13 reads, and ends as slice1 &
        // ~slice17.
        state.slice48 = state.slice48 & ~state.slice17;
        state.slice131 = state.slice48 ^ state.slice131;
        state.slice131 = state.slice9 | state.slice131;
        state.slice131 = state.slice86 ^ state.slice131;
        state.slice131 = state.slice63 & state.slice131;
        state.slice65 = state.slice1 | state.slice65;
        state.slice65 = state.slice97 ^ state.slice65;
        // slice60 is XORed with slice97 ^ (slice1 | slice65). slice65 is then reset to slice38 |
        // slice60, and most of what follows masks earlier slice28- and slice44-based values with
        // the new slice60.
        state.slice60 = state.slice65 ^ state.slice60;
        state.slice65 = state.slice38 | state.slice60;
        state.slice128 = state.slice60 & ~state.slice128;
        state.slice128 = state.slice75 ^ state.slice128;
        state.slice71 = state.slice60 & state.slice71;
        state.slice71 = state.slice108 ^ state.slice71;
        state.slice71 = state.slice71 | state.slice52;
        state.slice108 = state.slice60 & ~state.slice22;
        // slice108 = slice60 & ~slice22, so slice22 | slice108 is slice22 | slice60. The later
        // slice92, slice22 & ~(slice22 & ~slice60), is slice22 & slice60, the same value as
        // slice59 just before it.
        state.slice75 = state.slice22 | state.slice108;
        state.slice94 = state.slice60 & ~state.slice94;
        state.slice94 = state.slice134 ^ state.slice94;
        state.slice115 = state.slice60 & ~state.slice115;
        state.slice115 = state.slice163 ^ state.slice115;
        state.slice115 = state.slice52 | state.slice115;
        state.slice163 = state.slice22 | state.slice60;
        state.slice92 = state.slice60 & state.slice92;
        state.slice92 = state.slice125 ^ state.slice92;
        state.slice71 = state.slice92 ^ state.slice71;
        // slice3 is XORed with slice92 ^ (slice52 | (slice108 ^ (slice60 & slice71))). The new
        // slice3 is read again only at the end, alongside the new slice57 and slice41.
        state.slice3 = state.slice71 ^ state.slice3;
        state.slice59 = state.slice60 & ~state.slice59;
        state.slice59 = state.slice126 ^ state.slice59;
        state.slice115 = state.slice59 ^ state.slice115;
        // slice115 has slice17 XORed directly into it. It is kept until it masks slice89 and is
        // crossed with slice134 at the end.
        state.slice115 = state.slice115 ^ state.slice17;
        state.slice59 = state.slice60 & state.slice22;
        state.slice126 = state.slice22 & ~state.slice60;
        state.slice71 = state.slice38 & ~state.slice126;
        state.slice92 = state.slice22 & ~state.slice126;
        state.slice72 = state.slice60 & state.slice72;
        state.slice72 = state.slice123 ^ state.slice72;
        state.slice72 = state.slice52 | state.slice72;
        state.slice72 = state.slice94 ^ state.slice72;
        // slice23 is updated here, after the slice15 block read its incoming value. The new
        // slice23 is read when slice15 is updated again after slice40.
        state.slice23 = state.slice72 ^ state.slice23;
        state.slice160 = state.slice60 & state.slice160;
        state.slice160 = state.slice114 ^ state.slice160;
        state.slice160 = state.slice160 & ~state.slice52;
        state.slice160 = state.slice128 ^ state.slice160;
        // slice5 is XORed with slice128 ^ ((slice114 ^ (slice60 & slice160)) & ~slice52). slice5
        // was read heavily before this point, and its new value is read later with slice27,
        // slice84, slice37 and slice21.
        state.slice5 = state.slice160 ^ state.slice5;
        state.slice160 = state.slice60 ^ state.slice22;
        state.slice127 = state.slice1 | state.slice127;
        state.slice127 = state.slice80 ^ state.slice127;
        // slice10 is XORed with slice80 ^ (slice1 | slice127). slice127 and slice80 are then
        // reused, and slice127 ends as slice1 ^ (slice25 | slice1), which is slice25 & ~slice1.
        state.slice10 = state.slice127 ^ state.slice10;
        state.slice127 = state.slice1 & ~state.slice25;
        state.slice127 = state.slice17 ^ state.slice127;
        state.slice73 = state.slice127 ^ state.slice73;
        state.slice127 = state.slice25 | state.slice1;
        state.slice127 = state.slice1 ^ state.slice127;
        state.slice80 = state.slice33 & ~state.slice127;
        state.slice80 = state.slice69 ^ state.slice80;
        state.slice80 = state.slice9 | state.slice80;
        state.slice137 = state.slice1 | state.slice137;
        state.slice137 = state.slice152 ^ state.slice137;
        // slice8 is XORed with slice152 ^ (slice1 | slice137) and then gates the slice24-block
        // results. Each of slice151, slice157, slice76, slice120, slice161 and slice110 is ANDed
        // with slice8, slice164 is AND-NOTed, and all are combined with slice62.
        state.slice8 = state.slice137 ^ state.slice8;
        state.slice151 = state.slice8 & state.slice151;
        state.slice151 = state.slice116 ^ state.slice151;
        state.slice151 = state.slice62 & state.slice151;
        state.slice157 = state.slice8 & state.slice157;
        state.slice157 = state.slice79 ^ state.slice157;
        state.slice157 = state.slice157 | state.slice62;
        state.slice76 = state.slice8 & state.slice76;
        state.slice76 = state.slice139 ^ state.slice76;
        state.slice76 = state.slice62 | state.slice76;
        state.slice120 = state.slice8 & state.slice120;
        state.slice120 = state.slice91 ^ state.slice120;
        state.slice120 = state.slice120 & ~state.slice62;
        state.slice161 = state.slice8 & state.slice161;
        state.slice161 = state.slice113 ^ state.slice161;
        state.slice76 = state.slice161 ^ state.slice76;
        // slice41 takes slice76 ^ slice161 by XOR, with slice76 = slice62 | (slice139 ^ (slice8 &
        // slice76)) and slice161 = slice113 ^ (slice8 & slice161).
        state.slice41 = state.slice76 ^ state.slice41;
        state.slice164 = state.slice8 & ~state.slice164;
        state.slice164 = state.slice142 ^ state.slice164;
        state.slice157 = state.slice164 ^ state.slice157;
        // slice27 takes slice157 ^ slice164 by XOR, and slice157 is then reused. slice5 ^ (slice5
        // & ~slice27) is slice5 & slice27 (slice5=1 and slice27=0 give 1 ^ 1 = 0), while slice142,
        // slice76 and slice161 hold the OR, the XOR and slice5 & ~slice27.
        state.slice27 = state.slice157 ^ state.slice27;
        state.slice157 = state.slice5 & ~state.slice27;
        state.slice157 = state.slice5 ^ state.slice157;
        state.slice142 = state.slice27 | state.slice5;
        state.slice76 = state.slice5 ^ state.slice27;
        state.slice161 = state.slice5 & ~state.slice27;
        state.slice151 = state.slice164 ^ state.slice151;
        // slice31 takes slice164 ^ slice151 by XOR, where slice151 = slice62 & (slice116 ^ (slice8
        // & slice151)). slice164 is still the value that updated slice27, so both updates share
        // it.
        state.slice31 = state.slice151 ^ state.slice31;
        state.slice110 = state.slice8 & state.slice110;
        state.slice110 = state.slice150 ^ state.slice110;
        state.slice120 = state.slice110 ^ state.slice120;
        // slice84 is XORed with (slice150 ^ (slice8 & slice110)) ^ ((slice91 ^ (slice8 &
        // slice120)) & ~slice62). slice120 and slice110 are then reused as slice5 | slice84 and
        // slice5 & ~slice84.
        state.slice84 = state.slice120 ^ state.slice84;
        state.slice120 = state.slice5 | state.slice84;
        state.slice110 = state.slice5 & ~state.slice84;
        state.slice64 = state.slice64 & ~state.slice1;
        state.slice64 = state.slice145 ^ state.slice64;
        // slice58 is XORed with slice145 ^ (slice64 & ~slice1). The lines below tabulate slice58
        // with slice34 and slice42: slice164 and slice113 both end as slice58 | slice34, slice91
        // is slice58 & ~slice34, and slice139 = slice58 & ~slice91 is slice58 & slice34.
        state.slice58 = state.slice64 ^ state.slice58;
        state.slice64 = state.slice42 & state.slice58;
        state.slice145 = state.slice34 ^ state.slice58;
        state.slice150 = state.slice42 & state.slice145;
        state.slice151 = state.slice34 & ~state.slice58;
        state.slice164 = state.slice58 | state.slice151;
        state.slice113 = state.slice34 | state.slice58;
        state.slice91 = state.slice58 & ~state.slice34;
        state.slice139 = state.slice58 & ~state.slice91;
        state.slice79 = state.slice50 & ~state.slice91;
        state.slice116 = state.slice1 & ~state.slice25;
        state.slice137 = state.slice116 & ~state.slice33;
        state.slice137 = state.slice9 | state.slice137;
        state.slice137 = state.slice85 ^ state.slice137;
        state.slice133 = state.slice137 ^ state.slice133;
        // slice40 is XORed with slice133 ^ slice85 ^ (slice9 | (slice1 & ~slice25 & ~slice33)).
        // The new slice40 then merges each pending slice24-block result X with its partner Y as Y
        // ^ (slice40 & ~X) or Y ^ (slice40 & X), feeding slice15, slice89, slice37 and slice19.
        state.slice40 = state.slice133 ^ state.slice40;
        state.slice140 = state.slice40 & ~state.slice140;
        state.slice140 = state.slice136 ^ state.slice140;
        state.slice15 = state.slice140 ^ state.slice15;
        // These read the new slice15 and slice23: slice140 is slice15 & ~slice23, slice133 is
        // slice15 & slice23, and slice136 is slice31 | slice15 with the updated slice31.
        state.slice140 = state.slice15 & ~state.slice23;
        state.slice136 = state.slice31 | state.slice15;
        state.slice133 = state.slice15 & state.slice23;
        state.slice89 = state.slice40 & ~state.slice89;
        state.slice89 = state.slice158 ^ state.slice89;
        // Unlike its neighbours, this result stays in slice89 with slice1 XORed into it rather
        // than being XORed into an existing field. slice158 then takes slice89 & slice115.
        state.slice89 = state.slice89 ^ state.slice1;
        state.slice158 = state.slice89 & state.slice115;
        state.slice95 = state.slice40 & ~state.slice95;
        state.slice95 = state.slice107 ^ state.slice95;
        state.slice37 = state.slice95 ^ state.slice37;
        state.slice95 = state.slice37 & ~state.slice5;
        state.slice107 = state.slice5 | state.slice37;
        state.slice93 = state.slice40 & state.slice93;
        state.slice93 = state.slice159 ^ state.slice93;
        state.slice19 = state.slice93 ^ state.slice19;
        state.slice93 = state.slice19 & ~state.slice27;
        state.slice159 = state.slice27 | state.slice19;
        state.slice116 = state.slice33 & state.slice116;
        state.slice116 = state.slice127 ^ state.slice116;
        state.slice116 = state.slice9 | state.slice116;
        state.slice116 = state.slice73 ^ state.slice116;
        state.slice131 = state.slice116 ^ state.slice131;
        // slice26 takes slice131 ^ slice116 by XOR, where slice116 = slice73 ^ (slice9 | (slice127
        // ^ (slice33 & slice116))) and slice131 is the slice63-masked value from the slice1 block.
        // From here, slice26 is crossed with slice58, slice34, slice42, slice135, slice2 and
        // slice50.
        state.slice26 = state.slice131 ^ state.slice26;
        state.slice131 = state.slice26 & ~state.slice113;
        state.slice131 = state.slice42 & state.slice131;
        state.slice73 = state.slice26 & ~state.slice58;
        state.slice73 = state.slice42 | state.slice73;
        // slice113 is slice58 | slice34 here, so XOR with slice26 flips those lanes where slice26
        // is 1. slice131 reads slice113 both before and after this change.
        state.slice113 = state.slice113 ^ state.slice26;
        state.slice131 = state.slice113 ^ state.slice131;
        state.slice127 = state.slice26 & state.slice34;
        state.slice127 = state.slice58 ^ state.slice127;
        state.slice127 = state.slice42 & state.slice127;
        state.slice137 = state.slice26 & ~state.slice91;
        state.slice137 = state.slice151 ^ state.slice137;
        state.slice85 = state.slice42 & state.slice137;
        state.slice85 = state.slice139 ^ state.slice85;
        state.slice152 = state.slice26 & state.slice164;
        state.slice152 = state.slice34 ^ state.slice152;
        state.slice64 = state.slice152 ^ state.slice64;
        state.slice64 = state.slice50 & state.slice64;
        state.slice152 = state.slice135 | state.slice26;
        state.slice69 = state.slice2 | state.slice152;
        state.slice152 = state.slice2 | state.slice152;
        // slice152 and slice69 both start as slice2 | slice135 | slice26. slice152 then becomes
        // slice26 ^ that, which is (slice2 | slice135) & ~slice26.
        state.slice152 = state.slice26 ^ state.slice152;
        state.slice128 = state.slice26 & ~state.slice34;
        state.slice128 = state.slice145 ^ state.slice128;
        state.slice114 = state.slice42 & state.slice128;
        state.slice128 = state.slice128 & ~state.slice42;
        state.slice72 = state.slice26 & ~state.slice139;
        state.slice72 = state.slice58 ^ state.slice72;
        state.slice94 = state.slice26 & state.slice135;
        state.slice123 = state.slice94 & ~state.slice34;
        state.slice123 = state.slice118 ^ state.slice123;
        state.slice123 = state.slice123 & ~state.slice105;
        state.slice125 = state.slice94 & ~state.slice2;
        state.slice134 = state.slice94 ^ state.slice2;
        state.slice134 = state.slice134 | state.slice34;
        state.slice134 = state.slice94 ^ state.slice134;
        state.slice134 = state.slice105 | state.slice134;
        state.slice97 = state.slice26 & ~state.slice91;
        state.slice97 = state.slice91 ^ state.slice97;
        state.slice97 = state.slice97 & ~state.slice42;
        state.slice97 = state.slice137 ^ state.slice97;
        state.slice79 = state.slice97 ^ state.slice79;
        state.slice97 = state.slice135 ^ state.slice26;
        state.slice69 = state.slice97 ^ state.slice69;
        state.slice137 = state.slice34 & state.slice69;
        state.slice137 = state.slice105 | state.slice137;
        state.slice69 = state.slice34 & ~state.slice69;
        state.slice86 = state.slice2 | state.slice97;
        state.slice48 = state.slice86 | state.slice34;
        state.slice48 = state.slice152 ^ state.slice48;
        state.slice134 = state.slice48 ^ state.slice134;
        state.slice134 = state.slice10 & state.slice134;
        state.slice86 = state.slice86 & ~state.slice34;
        state.slice48 = state.slice26 & ~state.slice135;
        state.slice96 = state.slice48 ^ state.slice96;
        state.slice96 = state.slice96 & ~state.slice105;
        state.slice152 = state.slice48 ^ state.slice2;
        // slice48 was slice26 & ~slice135 when slice152 read it, so slice26 & ~slice48 is slice26
        // & slice135.
        state.slice48 = state.slice26 & ~state.slice48;
        state.slice48 = state.slice2 | state.slice48;
        state.slice48 = state.slice94 ^ state.slice48;
        state.slice48 = state.slice34 & ~state.slice48;
        state.slice48 = state.slice97 ^ state.slice48;
        state.slice13 = state.slice26 & state.slice91;
        state.slice13 = state.slice91 ^ state.slice13;
        state.slice13 = state.slice42 & ~state.slice13;
        state.slice13 = state.slice113 ^ state.slice13;
        state.slice64 = state.slice13 ^ state.slice64;
        state.slice13 = state.slice26 & ~state.slice34;
        state.slice13 = state.slice58 ^ state.slice13;
        state.slice128 = state.slice13 ^ state.slice128;
        state.slice128 = state.slice50 & ~state.slice128;
        state.slice113 = state.slice42 & ~state.slice13;
        state.slice113 = state.slice72 ^ state.slice113;
        state.slice113 = state.slice50 & state.slice113;
        state.slice72 = state.slice26 & ~state.slice145;
        state.slice72 = state.slice145 ^ state.slice72;
        state.slice150 = state.slice72 ^ state.slice150;
        state.slice150 = state.slice50 & ~state.slice150;
        state.slice150 = state.slice85 ^ state.slice150;
        state.slice150 = state.slice4 | state.slice150;
        state.slice72 = state.slice42 & ~state.slice72;
        state.slice85 = state.slice26 & ~state.slice151;
        state.slice85 = state.slice145 ^ state.slice85;
        state.slice85 = state.slice42 | state.slice85;
        state.slice85 = state.slice13 ^ state.slice85;
        state.slice113 = state.slice85 ^ state.slice113;
        state.slice150 = state.slice113 ^ state.slice150;
        // slice7 takes its second XOR of this pass, with slice150 carrying the slice85, slice113
        // and slice4 terms. slice136 (slice31 | slice15) is then masked by the new slice7.
        state.slice7 = state.slice150 ^ state.slice7;
        state.slice136 = state.slice7 & state.slice136;
        state.slice150 = state.slice26 & ~state.slice34;
        state.slice150 = state.slice139 ^ state.slice150;
        state.slice139 = state.slice42 & ~state.slice150;
        // slice139 is read while slice150 is built just above and is only then overwritten.
        // slice150 ^ (slice42 & ~slice150) equals slice150 | slice42.
        state.slice139 = state.slice150 ^ state.slice139;
        state.slice150 = state.slice26 & state.slice58;
        state.slice150 = state.slice145 ^ state.slice150;
        state.slice145 = state.slice42 & state.slice150;
        state.slice145 = state.slice34 ^ state.slice145;
        state.slice145 = state.slice50 & state.slice145;
        state.slice145 = state.slice127 ^ state.slice145;
        state.slice145 = state.slice4 | state.slice145;
        state.slice73 = state.slice150 ^ state.slice73;
        state.slice128 = state.slice73 ^ state.slice128;
        state.slice145 = state.slice128 ^ state.slice145;
        // slice21 takes slice128 ^ slice145 by XOR, where slice145 = slice4 | (slice127 ^ (slice50
        // & (slice34 ^ (slice42 & slice150)))). The new slice21 is then crossed with the updated
        // slice37, slice5 and slice84.
        state.slice21 = state.slice145 ^ state.slice21;
        state.slice145 = state.slice37 & ~state.slice21;
        // slice145 = slice37 & ~slice21, so slice37 & ~slice145 is slice37 & slice21. slice128
        // later becomes slice37 | (slice21 & ~slice37), which is slice37 | slice21.
        state.slice128 = state.slice37 & ~state.slice145;
        state.slice107 = state.slice145 ^ state.slice107;
        state.slice107 = state.slice107 & ~state.slice84;
        state.slice107 = state.slice21 ^ state.slice107;
        state.slice73 = state.slice5 | state.slice145;
        state.slice73 = state.slice37 ^ state.slice73;
        state.slice73 = state.slice84 | state.slice73;
        state.slice150 = state.slice5 | state.slice145;
        state.slice127 = state.slice145 & ~state.slice5;
        state.slice113 = state.slice21 & ~state.slice37;
        state.slice85 = state.slice5 | state.slice113;
        state.slice13 = state.slice5 | state.slice113;
        state.slice13 = state.slice128 ^ state.slice13;
        state.slice128 = state.slice37 | state.slice113;
        state.slice85 = state.slice128 ^ state.slice85;
        state.slice85 = state.slice84 | state.slice85;
        state.slice128 = state.slice128 & ~state.slice5;
        state.slice128 = state.slice21 ^ state.slice128;
        state.slice85 = state.slice128 ^ state.slice85;
        state.slice113 = state.slice113 & ~state.slice5;
        state.slice113 = state.slice145 ^ state.slice113;
        state.slice110 = state.slice113 ^ state.slice110;
        state.slice113 = state.slice37 | state.slice21;
        // slice95 still holds slice37 & ~slice5 built from the new slice37, so it becomes (slice37
        // | slice21) ^ (slice37 & ~slice5) before being reused as slice21 ^ slice5.
        state.slice95 = state.slice113 ^ state.slice95;
        state.slice113 = state.slice84 & ~state.slice95;
        state.slice113 = state.slice21 ^ state.slice113;
        state.slice73 = state.slice95 ^ state.slice73;
        state.slice95 = state.slice21 ^ state.slice5;
        state.slice145 = state.slice95 | state.slice84;
        state.slice145 = state.slice127 ^ state.slice145;
        // slice145 and slice95 both take (slice21 ^ slice5) | slice84. slice95 is then XORed with
        // slice13 while slice145 is XORed with slice127.
        state.slice95 = state.slice95 | state.slice84;
        state.slice95 = state.slice13 ^ state.slice95;
        state.slice13 = state.slice21 ^ state.slice37;
        state.slice150 = state.slice13 ^ state.slice150;
        state.slice120 = state.slice150 ^ state.slice120;
        state.slice150 = state.slice26 & state.slice164;
        state.slice72 = state.slice150 ^ state.slice72;
        state.slice72 = state.slice50 & state.slice72;
        state.slice72 = state.slice131 ^ state.slice72;
        state.slice72 = state.slice72 & ~state.slice4;
        state.slice72 = state.slice79 ^ state.slice72;
        // slice57 takes its second XOR, slice79 ^ (slice72 & ~slice4) with slice72 = slice131 ^
        // (slice50 & (slice150 ^ slice72)). The next lines form AND and AND-NOT of the new slice57
        // with slice41, some into two or three fields at once, plus slice57 & slice3 and slice3 &
        // (slice41 ^ slice57).
        state.slice57 = state.slice72 ^ state.slice57;
        state.slice72 = state.slice57 & ~state.slice41;
        state.slice79 = state.slice57 & ~state.slice41;
        state.slice131 = state.slice57 & state.slice41;
        state.slice150 = state.slice57 & state.slice41;
        state.slice13 = state.slice57 & state.slice3;
        state.slice127 = state.slice41 ^ state.slice57;
        state.slice127 = state.slice3 & state.slice127;
        state.slice128 = state.slice57 & state.slice41;
        state.slice164 = state.slice26 & state.slice164;
        state.slice164 = state.slice151 ^ state.slice164;
        state.slice114 = state.slice164 ^ state.slice114;
        state.slice114 = state.slice50 & ~state.slice114;
        state.slice114 = state.slice139 ^ state.slice114;
        state.slice114 = state.slice114 & ~state.slice4;
        state.slice114 = state.slice64 ^ state.slice114;
        // slice47 is XORed with slice64 ^ (slice114 & ~slice4). slice114 collects slice139 ^
        // (slice50 & ~(slice114 ^ slice164)), where slice164 = slice151 ^ (slice26 & slice164).
        state.slice47 = state.slice114 ^ state.slice47;
        state.slice114 = state.slice135 & ~state.slice26;
        // slice114 = slice135 & ~slice26, so slice114 | slice26 is slice135 | slice26. slice139
        // then becomes slice135 ^ ((slice135 | slice26) & ~slice2).
        state.slice64 = state.slice114 | state.slice26;
        state.slice139 = state.slice64 & ~state.slice2;
        state.slice139 = state.slice135 ^ state.slice139;
        state.slice86 = state.slice139 ^ state.slice86;
        state.slice137 = state.slice86 ^ state.slice137;
        state.slice134 = state.slice137 ^ state.slice134;
        // slice134 ends with slice25 XORed directly into it and is then crossed with slice115.
        // slice137 and slice164 both hold slice115 | slice134, while slice86 and slice151 both
        // hold slice134 & ~slice115.
        state.slice134 = state.slice134 ^ state.slice25;
        state.slice137 = state.slice115 | state.slice134;
        state.slice86 = state.slice134 & ~state.slice115;
        state.slice164 = state.slice115 | state.slice134;
        state.slice151 = state.slice134 & ~state.slice115;
        state.slice69 = state.slice139 ^ state.slice69;
        state.slice64 = state.slice64 & ~state.slice2;
        state.slice64 = state.slice64 & ~state.slice34;
        state.slice64 = state.slice125 ^ state.slice64;
        // slice64 becomes slice10 & ~(slice125 ^ ((slice135 | slice26) & ~slice2 & ~slice34)),
        // with slice125 still holding slice94 & ~slice2.
        state.slice64 = state.slice10 & ~state.slice64;
        state.slice141 = state.slice114 ^ state.slice141;
        state.slice141 = state.slice141 | state.slice34;
        state.slice141 = state.slice2 ^ state.slice141;
        state.slice141 = state.slice105 | state.slice141;
        state.slice125 = state.slice2 | state.slice114;
        state.slice125 = state.slice135 ^ state.slice125;
        state.slice91 = state.slice34 & state.slice125;
        state.slice91 = state.slice152 ^ state.slice91;
        state.slice91 = state.slice91 & ~state.slice105;
        state.slice91 = state.slice48 ^ state.slice91;
        state.slice125 = state.slice125 & ~state.slice34;
        state.slice125 = state.slice97 ^ state.slice125;
        state.slice141 = state.slice125 ^ state.slice141;
        state.slice125 = state.slice114 & ~state.slice2;
        // slice114 ^ (slice114 & ~slice2) is slice114 & slice2, that is slice135 & ~slice26 &
        // slice2. After masking by slice34, it is XORed with slice118, still slice2 & ~slice135
        // from the slice2 update, and folded into slice123.
        state.slice125 = state.slice114 ^ state.slice125;
        state.slice125 = state.slice34 & state.slice125;
        state.slice125 = state.slice118 ^ state.slice125;
        state.slice123 = state.slice125 ^ state.slice123;
        state.slice123 = state.slice10 & ~state.slice123;
        state.slice123 = state.slice91 ^ state.slice123;
        // slice39 is XORed with slice91 ^ (slice10 & ~slice123), its only update in this pass. The
        // last lines pair the new slice39 with slice31: slice123 and slice125 get slice39 &
        // ~slice31, slice118 and slice48 get slice39 & slice31, and slice91 gets their XOR.
        state.slice39 = state.slice123 ^ state.slice39;
        state.slice123 = state.slice39 & ~state.slice31;
        state.slice91 = state.slice31 ^ state.slice39;
        state.slice125 = state.slice39 & ~state.slice31;
        state.slice118 = state.slice39 & state.slice31;
        state.slice48 = state.slice39 & state.slice31;
        // slice67 ends as (slice135 ^ slice26) ^ (slice2 | (slice135 & ~slice26)). Like the other
        // final scratch values, it stays in the state for whatever reads it next.
        state.slice67 = state.slice2 | state.slice114;
        state.slice67 = state.slice97 ^ state.slice67;
    }
}
