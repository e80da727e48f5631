/*
 * Advances a shared CipherState by one fixed round of branch-free boolean logic, updating its
 * named slices in place through one long straight-line run of AND, AND-NOT, OR and XOR
 * assignments. Every operator is bitwise, so each bit position of the slices is computed on its
 * own, and one call processes as many independent lanes as a slice has bits. The slices double as
 * scratch registers: one slice is often overwritten with a temporary and later with something
 * unrelated, so the exact order of assignments defines the result. Work flows in stages: a few
 * terms are folded into one state slice by XOR, and that new value then selects the terms of the
 * next stage. Each call consumes what the previous call left in the state, so repeated calls apply
 * successive rounds rather than repeating one.
 */
package unnamed;

/**
 * Holds no state of its own; every call reads and writes the CipherState given at construction, so
 * transforms built on the same CipherState see each other's changes, and two calls on one state
 * must not run at the same time.
 */
final class BitsliceRound2
implements BlockTransform {
    /**
     * Never reassigned after construction; transform dereferences it in its first statement, so a
     * null stored here only shows up as a NullPointerException on the first call.
     */
    private final CipherState state;

    /**
     * Keeps the given reference as is, so the next transform reads whatever other holders of the
     * same CipherState have written into it.
     */
    BitsliceRound2(CipherState cipherState) {
        this.state = cipherState;
    }

    // One round of bitsliced boolean logic over the shared state slices; the arrays are not touched.
    @Override
    public final void transform(byte[] input, byte[] output) {
        // Computes slice140 ^ (slice164 & ~(slice81 ^ slice83)) into slice83 in three steps, then
        // flips slice31 wherever that is 1. One lane: slice81=1, slice83=1, slice164=1, slice140=0
        // gives 1^1=0, 1&~0=1, 0^1=1, so that bit of slice31 is inverted. slice81 and slice140
        // must be read here, before the lines that follow overwrite them.
        this.state.slice83 = this.state.slice81 ^ this.state.slice83;
        this.state.slice83 = this.state.slice164 & ~this.state.slice83;
        this.state.slice83 = this.state.slice140 ^ this.state.slice83;
        this.state.slice31 = this.state.slice83 ^ this.state.slice31;
        // From here slice83 holds slice15 | slice31, using the updated slice31; nothing writes
        // slice83 again until the slice23 stage folds slice178 into it, so that step sees exactly
        // this value.
        this.state.slice83 = this.state.slice15 | this.state.slice31;
        // slice140, slice81 and slice155 become the OR, AND and XOR of slice63 and the new
        // slice31; for slice63=1, slice31=0 they are 1, 0 and 1.
        this.state.slice140 = this.state.slice63 | this.state.slice31;
        this.state.slice81 = this.state.slice31 & this.state.slice63;
        this.state.slice18 = this.state.slice39 & this.state.slice81;
        this.state.slice155 = this.state.slice63 ^ this.state.slice31;
        // slice153 ends as (slice63 | slice31) ^ (slice39 & ~(slice63 ^ slice31)). With
        // slice63=slice31=slice39=1 the XOR is 0, the AND gives 1, and 1 ^ 1 leaves 0.
        this.state.slice153 = this.state.slice39 & ~this.state.slice155;
        this.state.slice153 = this.state.slice140 ^ this.state.slice153;
        // Since a ^ (b & a) equals a & ~b, slice48 ends as slice155 & ~slice39: with slice155=1
        // and slice39=1 it is 1 ^ 1 = 0.
        this.state.slice48 = this.state.slice39 & this.state.slice155;
        this.state.slice48 = this.state.slice155 ^ this.state.slice48;
        this.state.slice160 = this.state.slice39 & ~this.state.slice155;
        this.state.slice95 = this.state.slice155 ^ this.state.slice39;
        this.state.slice58 = this.state.slice39 & ~this.state.slice31;
        // slice178 takes (slice63 | slice31) ^ (slice39 & slice31) from the OR still held in
        // slice140; this has to come before slice140 is reassigned on the next line.
        this.state.slice178 = this.state.slice39 & this.state.slice31;
        this.state.slice178 = this.state.slice140 ^ this.state.slice178;
        // slice140 becomes (slice39 & slice31) ^ (slice31 & slice63), which equals slice31 &
        // (slice39 ^ slice63); it reads the AND still in slice81 before slice81 is replaced by
        // slice31 & slice15. This slice140 value stays untouched until it is combined with
        // slice55.
        this.state.slice140 = this.state.slice39 & this.state.slice31;
        this.state.slice140 = this.state.slice81 ^ this.state.slice140;
        this.state.slice81 = this.state.slice31 & this.state.slice15;
        // slice179 is slice63 & ~slice31, so slice181 = slice179 | slice31 reduces to slice63 |
        // slice31: slice63=1, slice31=0 gives 1 | 0 = 1, and any lane with slice31=1 gives 1
        // regardless.
        this.state.slice179 = this.state.slice63 & ~this.state.slice31;
        this.state.slice180 = this.state.slice39 & ~this.state.slice179;
        this.state.slice181 = this.state.slice179 | this.state.slice31;
        this.state.slice182 = this.state.slice39 & this.state.slice181;
        this.state.slice182 = this.state.slice179 ^ this.state.slice182;
        // slice147 absorbs slice63 | slice31 here, before slice181 is reused as scratch on the
        // next line; swapping the two lines would fold a different value into slice147.
        this.state.slice147 = this.state.slice181 ^ this.state.slice147;
        this.state.slice181 = this.state.slice39 & this.state.slice181;
        this.state.slice181 = this.state.slice155 ^ this.state.slice181;
        // slice179 is replaced by slice39 & ~(slice63 & ~slice31), consuming its own old value, so
        // this must follow every earlier read of that old value.
        this.state.slice179 = this.state.slice39 & ~this.state.slice179;
        // slice155 is reused only after its last reads as slice63 ^ slice31 and now holds slice63
        // ^ (slice39 & slice31).
        this.state.slice155 = this.state.slice39 & this.state.slice31;
        this.state.slice155 = this.state.slice63 ^ this.state.slice155;
        this.state.slice183 = this.state.slice39 & ~this.state.slice31;
        // slice184 = slice31 & ~slice63, so slice185 = slice31 & ~slice184 reduces to slice31 &
        // slice63; slice31=1, slice63=1 gives slice184=0 and slice185=1.
        this.state.slice184 = this.state.slice31 & ~this.state.slice63;
        this.state.slice185 = this.state.slice31 & ~this.state.slice184;
        this.state.slice180 = this.state.slice185 ^ this.state.slice180;
        // slice85 absorbs slice31 & slice63 by XOR; it is later inverted under slice47 and XORed
        // with a slice55 term before it feeds slice140 and, through it, slice86.
        this.state.slice85 = this.state.slice185 ^ this.state.slice85;
        // Because a ^ (b & ~a) equals a | b, slice185 ends as slice184 | slice39.
        this.state.slice185 = this.state.slice39 & ~this.state.slice184;
        this.state.slice185 = this.state.slice184 ^ this.state.slice185;
        this.state.slice183 = this.state.slice184 ^ this.state.slice183;
        // slice186 = slice31 ^ (slice39 & ~slice184) and slice187 = slice184 ^ slice39; with
        // slice183 these are the slice31/slice63/slice39 terms that wait for slice55.
        this.state.slice186 = this.state.slice39 & ~this.state.slice184;
        this.state.slice186 = this.state.slice31 ^ this.state.slice186;
        this.state.slice187 = this.state.slice184 ^ this.state.slice39;
        // slice145 absorbs slice24 as it stands on entry; slice24 is updated only near the end of
        // the round, so this read must stay ahead of that update.
        this.state.slice145 = this.state.slice24 ^ this.state.slice145;
        // slice188 ends as slice170 ^ (slice40 & ~(slice62 ^ (slice145 & slice149))) and is folded
        // into slice107 and then into slice37, which later pairs with slice7.
        this.state.slice188 = this.state.slice145 & this.state.slice149;
        this.state.slice188 = this.state.slice62 ^ this.state.slice188;
        this.state.slice188 = this.state.slice40 & ~this.state.slice188;
        this.state.slice188 = this.state.slice170 ^ this.state.slice188;
        this.state.slice107 = this.state.slice188 ^ this.state.slice107;
        this.state.slice37 = this.state.slice107 ^ this.state.slice37;
        // slice120 builds slice77 ^ (slice40 & ~(slice145 ^ slice120)) masked by ~slice32; slice32
        // is read with its entry value, since it is rewritten only in the slice23 stage.
        this.state.slice120 = this.state.slice145 ^ this.state.slice120;
        this.state.slice120 = this.state.slice40 & ~this.state.slice120;
        this.state.slice120 = this.state.slice77 ^ this.state.slice120;
        this.state.slice120 = this.state.slice120 & ~this.state.slice32;
        // slice25 and slice103 are updated by XOR in a chain, and the resulting slice103 goes into
        // slice120 and finally into slice89, which later gates many terms by AND and AND-NOT.
        this.state.slice25 = this.state.slice145 ^ this.state.slice25;
        this.state.slice103 = this.state.slice25 ^ this.state.slice103;
        this.state.slice120 = this.state.slice103 ^ this.state.slice120;
        this.state.slice89 = this.state.slice120 ^ this.state.slice89;
        // slice0 is cleared wherever slice129 is 1; slice129 is read with its entry value here,
        // while its reads in the slice117 stage follow its update from slice57. This slice0 stays
        // untouched until slice19 and slice71 read it.
        this.state.slice0 = this.state.slice0 & ~this.state.slice129;
        this.state.slice169 = this.state.slice0 ^ this.state.slice169;
        this.state.slice109 = this.state.slice169 ^ this.state.slice109;
        // With slice169 now carrying slice0, slice109 becomes slice16 ^ (slice75 & ~(slice169 ^
        // slice109)), and the result updates slice42, the selector for the whole next group.
        this.state.slice109 = this.state.slice75 & ~this.state.slice109;
        this.state.slice109 = this.state.slice16 ^ this.state.slice109;
        this.state.slice42 = this.state.slice109 ^ this.state.slice42;
        // slice109 is reused as slice152 ^ slice42 and kept until it is combined into slice166.
        this.state.slice109 = this.state.slice152 ^ this.state.slice42;
        // From here the pattern repeats: a slice is ANDed with slice42 or ~slice42, XORed with
        // another slice, optionally gated by slice26, then ORed with or masked by slice124.
        // slice26 is still at its entry value and slice124 has not yet been updated from slice183,
        // so every term in this group uses the incoming values of both.
        this.state.slice80 = this.state.slice42 & ~this.state.slice80;
        this.state.slice141 = this.state.slice42 & this.state.slice141;
        this.state.slice141 = this.state.slice151 ^ this.state.slice141;
        this.state.slice141 = this.state.slice26 & ~this.state.slice141;
        this.state.slice151 = this.state.slice42 & ~this.state.slice34;
        this.state.slice151 = this.state.slice13 ^ this.state.slice151;
        this.state.slice151 = this.state.slice26 & this.state.slice151;
        this.state.slice13 = this.state.slice42 & this.state.slice50;
        this.state.slice13 = this.state.slice59 ^ this.state.slice13;
        this.state.slice144 = this.state.slice42 & this.state.slice144;
        this.state.slice144 = this.state.slice26 & this.state.slice144;
        this.state.slice144 = this.state.slice80 ^ this.state.slice144;
        this.state.slice144 = this.state.slice124 | this.state.slice144;
        this.state.slice78 = this.state.slice42 & this.state.slice78;
        this.state.slice78 = this.state.slice138 ^ this.state.slice78;
        this.state.slice27 = this.state.slice42 & this.state.slice27;
        this.state.slice27 = this.state.slice26 & ~this.state.slice27;
        this.state.slice165 = this.state.slice42 & ~this.state.slice165;
        this.state.slice165 = this.state.slice152 ^ this.state.slice165;
        this.state.slice165 = this.state.slice26 & ~this.state.slice165;
        this.state.slice165 = this.state.slice78 ^ this.state.slice165;
        this.state.slice165 = this.state.slice124 | this.state.slice165;
        this.state.slice52 = this.state.slice42 & ~this.state.slice52;
        this.state.slice52 = this.state.slice137 ^ this.state.slice52;
        // slice141 and slice165 gather the slice42 terms, and their combination updates slice7. In
        // a lane with slice124=1 the OR has forced slice165 to 1 before this XOR, so slice7 is
        // XORed with ~slice141 there.
        this.state.slice141 = this.state.slice52 ^ this.state.slice141;
        this.state.slice165 = this.state.slice141 ^ this.state.slice165;
        this.state.slice7 = this.state.slice165 ^ this.state.slice7;
        // slice81 (slice31 & slice15) is inverted under slice7 and then kept unchanged until the
        // slice23 stage XORs it with slice83.
        this.state.slice81 = this.state.slice7 & ~this.state.slice81;
        // The next five slices are two-input functions of slice7 and slice37 that the slice61 and
        // slice29 stages need: slice7 & ~slice37, the OR, the OR without slice37 (equal to slice7
        // & ~slice37), the AND, and slice37 & ~slice7. For slice7=1, slice37=0 they are 1, 1, 1, 0
        // and 0.
        this.state.slice165 = this.state.slice7 & ~this.state.slice37;
        this.state.slice141 = this.state.slice37 | this.state.slice7;
        this.state.slice52 = this.state.slice141 & ~this.state.slice37;
        this.state.slice137 = this.state.slice7 & this.state.slice37;
        this.state.slice78 = this.state.slice37 & ~this.state.slice7;
        // slice79 is XORed into slice151, ORed with slice124, and together with slice110 produces
        // the update of slice47, which then masks slice85.
        this.state.slice79 = this.state.slice42 & this.state.slice79;
        this.state.slice79 = this.state.slice106 ^ this.state.slice79;
        this.state.slice151 = this.state.slice79 ^ this.state.slice151;
        this.state.slice151 = this.state.slice124 | this.state.slice151;
        this.state.slice110 = this.state.slice42 & ~this.state.slice110;
        this.state.slice110 = this.state.slice116 ^ this.state.slice110;
        this.state.slice110 = this.state.slice26 & this.state.slice110;
        this.state.slice110 = this.state.slice13 ^ this.state.slice110;
        this.state.slice151 = this.state.slice110 ^ this.state.slice151;
        this.state.slice47 = this.state.slice151 ^ this.state.slice47;
        this.state.slice85 = this.state.slice47 & ~this.state.slice85;
        // slice166 starts from slice109 (slice152 ^ slice42) and slice73 from slice142; slice73 is
        // masked by ~slice124 before joining slice166, and the result updates slice161.
        this.state.slice166 = this.state.slice42 & this.state.slice166;
        this.state.slice166 = this.state.slice35 ^ this.state.slice166;
        this.state.slice166 = this.state.slice26 & this.state.slice166;
        this.state.slice166 = this.state.slice109 ^ this.state.slice166;
        this.state.slice142 = this.state.slice42 & ~this.state.slice142;
        this.state.slice142 = this.state.slice118 ^ this.state.slice142;
        this.state.slice73 = this.state.slice42 & ~this.state.slice73;
        this.state.slice73 = this.state.slice69 ^ this.state.slice73;
        this.state.slice73 = this.state.slice26 & ~this.state.slice73;
        this.state.slice73 = this.state.slice142 ^ this.state.slice73;
        this.state.slice73 = this.state.slice73 & ~this.state.slice124;
        this.state.slice73 = this.state.slice166 ^ this.state.slice73;
        this.state.slice161 = this.state.slice73 ^ this.state.slice161;
        // slice73 is reused as slice161 | slice134 and waits unchanged until the slice117 stage
        // XORs it with slice147.
        this.state.slice73 = this.state.slice161 | this.state.slice134;
        // slice3 and slice27 are combined with slice144 to update slice21, the last output of the
        // slice42 group.
        this.state.slice3 = this.state.slice3 & ~this.state.slice42;
        this.state.slice3 = this.state.slice138 ^ this.state.slice3;
        this.state.slice27 = this.state.slice3 ^ this.state.slice27;
        this.state.slice144 = this.state.slice27 ^ this.state.slice144;
        this.state.slice21 = this.state.slice144 ^ this.state.slice21;
        // slice19 becomes slice131 ^ (slice117 & ~(slice19 & ~slice0)), with slice117 and slice131
        // at their entry values. The result reaches slice38 through slice128, and slice38 then
        // selects the next long group.
        this.state.slice19 = this.state.slice19 & ~this.state.slice0;
        this.state.slice19 = this.state.slice117 & ~this.state.slice19;
        this.state.slice19 = this.state.slice131 ^ this.state.slice19;
        this.state.slice128 = this.state.slice19 ^ this.state.slice128;
        this.state.slice38 = this.state.slice128 ^ this.state.slice38;
        // slice128 and slice19 split one value by slice54: slice19 keeps it only where slice54 is
        // 0, while slice128 is forced to 1 wherever slice54 is 1. For slice128=1, slice54=1,
        // slice19 becomes 0 and slice128 stays 1.
        this.state.slice128 = this.state.slice38 & ~this.state.slice66;
        this.state.slice128 = this.state.slice43 ^ this.state.slice128;
        this.state.slice19 = this.state.slice128 & ~this.state.slice54;
        this.state.slice128 = this.state.slice54 | this.state.slice128;
        // Each following slice mixes slice38 with another slice by AND, AND-NOT or OR and XORs in
        // a further slice; slice132, slice54, slice76, slice56 and slice46 act as masks, and none
        // of these masks has been rewritten yet in this group.
        this.state.slice131 = this.state.slice157 ^ this.state.slice38;
        this.state.slice144 = this.state.slice131 & ~this.state.slice54;
        this.state.slice111 = this.state.slice131 ^ this.state.slice111;
        this.state.slice27 = this.state.slice125 ^ this.state.slice38;
        this.state.slice27 = this.state.slice27 & ~this.state.slice54;
        this.state.slice3 = this.state.slice38 & this.state.slice164;
        this.state.slice3 = this.state.slice43 ^ this.state.slice3;
        // slice88 becomes slice17 ^ (slice88 | slice38); slice17 is read here before it is reused
        // as slice68 | slice38 a few steps on.
        this.state.slice88 = this.state.slice88 | this.state.slice38;
        this.state.slice88 = this.state.slice17 ^ this.state.slice88;
        this.state.slice143 = this.state.slice38 | this.state.slice143;
        this.state.slice143 = this.state.slice104 ^ this.state.slice143;
        this.state.slice143 = this.state.slice132 | this.state.slice143;
        // slice104 = slice57 ^ slice38 updates slice100; slice57 is read before its own chain
        // overwrites it.
        this.state.slice104 = this.state.slice57 ^ this.state.slice38;
        this.state.slice100 = this.state.slice104 ^ this.state.slice100;
        this.state.slice104 = this.state.slice38 & ~this.state.slice164;
        this.state.slice104 = this.state.slice157 ^ this.state.slice104;
        this.state.slice90 = this.state.slice90 | this.state.slice38;
        this.state.slice90 = this.state.slice96 ^ this.state.slice90;
        this.state.slice17 = this.state.slice68 | this.state.slice38;
        this.state.slice17 = this.state.slice132 | this.state.slice17;
        // slice138 = slice38 & slice43 is kept until the slice57 chain XORs it in, and slice166
        // receives the same value masked by ~slice54.
        this.state.slice138 = this.state.slice38 & this.state.slice43;
        this.state.slice166 = this.state.slice138 & ~this.state.slice54;
        // Since a ^ (a & b) equals a & ~b, slice142 first holds slice30 & ~slice38 and is XORed
        // into slice144.
        this.state.slice142 = this.state.slice38 & this.state.slice30;
        this.state.slice142 = this.state.slice30 ^ this.state.slice142;
        this.state.slice144 = this.state.slice142 ^ this.state.slice144;
        // slice142 is reused as slice43 ^ (slice38 & ~slice91) and joins slice19, and the OR with
        // slice76 then forces slice19 to 1 wherever slice76 is 1.
        this.state.slice142 = this.state.slice38 & ~this.state.slice91;
        this.state.slice142 = this.state.slice43 ^ this.state.slice142;
        this.state.slice19 = this.state.slice142 ^ this.state.slice19;
        this.state.slice19 = this.state.slice76 | this.state.slice19;
        this.state.slice146 = this.state.slice38 & this.state.slice146;
        this.state.slice146 = this.state.slice126 ^ this.state.slice146;
        // This slice142 chain ends in the XOR update of slice112, which gates terms in the
        // slice117 and slice115 stages.
        this.state.slice142 = this.state.slice133 & ~this.state.slice38;
        this.state.slice142 = this.state.slice92 ^ this.state.slice142;
        this.state.slice142 = this.state.slice142 & ~this.state.slice132;
        this.state.slice142 = this.state.slice113 ^ this.state.slice142;
        this.state.slice142 = this.state.slice56 & ~this.state.slice142;
        this.state.slice142 = this.state.slice100 ^ this.state.slice142;
        this.state.slice112 = this.state.slice142 ^ this.state.slice112;
        // slice142 is reused again as slice38 & slice30 & ~slice54 and later absorbs slice3.
        this.state.slice142 = this.state.slice38 & this.state.slice30;
        this.state.slice142 = this.state.slice142 & ~this.state.slice54;
        // slice100 collects a chain that ends in an OR with slice46, so any lane where slice46 is
        // 1 reads 1 whatever the earlier terms gave.
        this.state.slice100 = this.state.slice38 & ~this.state.slice30;
        this.state.slice100 = this.state.slice43 ^ this.state.slice100;
        this.state.slice100 = this.state.slice100 & ~this.state.slice54;
        this.state.slice100 = this.state.slice104 ^ this.state.slice100;
        this.state.slice100 = this.state.slice100 & ~this.state.slice76;
        this.state.slice100 = this.state.slice3 ^ this.state.slice100;
        this.state.slice100 = this.state.slice46 | this.state.slice100;
        // slice17 becomes slice56 & ((slice38 & slice126) ^ slice17), where slice17 still holds
        // slice132 | slice68 | slice38.
        this.state.slice3 = this.state.slice38 & this.state.slice126;
        this.state.slice17 = this.state.slice3 ^ this.state.slice17;
        this.state.slice17 = this.state.slice56 & this.state.slice17;
        // slice3 becomes slice139 ^ (slice38 & ~slice164); slice104 is that value ORed with
        // slice54, and slice142 absorbs it.
        this.state.slice3 = this.state.slice38 & ~this.state.slice164;
        this.state.slice3 = this.state.slice139 ^ this.state.slice3;
        this.state.slice104 = this.state.slice54 | this.state.slice3;
        this.state.slice142 = this.state.slice3 ^ this.state.slice142;
        // slice150 ends as slice88 ^ (~slice132 & (slice87 ^ (slice150 | slice38))), with slice88
        // still built from slice17; slice88 is reused immediately afterwards.
        this.state.slice150 = this.state.slice150 | this.state.slice38;
        this.state.slice150 = this.state.slice87 ^ this.state.slice150;
        this.state.slice150 = this.state.slice150 & ~this.state.slice132;
        this.state.slice150 = this.state.slice88 ^ this.state.slice150;
        this.state.slice88 = this.state.slice38 & this.state.slice164;
        this.state.slice88 = this.state.slice139 ^ this.state.slice88;
        // slice27 gathers the slice88 and slice144 terms with OR masks from slice76 and slice46,
        // so any lane with slice46=1 leaves slice27 at 1.
        this.state.slice27 = this.state.slice88 ^ this.state.slice27;
        this.state.slice27 = this.state.slice76 | this.state.slice27;
        this.state.slice27 = this.state.slice144 ^ this.state.slice27;
        this.state.slice27 = this.state.slice27 | this.state.slice46;
        this.state.slice144 = this.state.slice38 & this.state.slice157;
        this.state.slice144 = this.state.slice139 ^ this.state.slice144;
        // slice65 updates slice143 and is then reused as slice157 ^ (slice38 & ~slice139), which
        // feeds slice148 and slice166.
        this.state.slice65 = this.state.slice38 & this.state.slice65;
        this.state.slice65 = this.state.slice70 ^ this.state.slice65;
        this.state.slice143 = this.state.slice65 ^ this.state.slice143;
        this.state.slice65 = this.state.slice38 & ~this.state.slice139;
        this.state.slice65 = this.state.slice157 ^ this.state.slice65;
        this.state.slice148 = this.state.slice65 ^ this.state.slice148;
        this.state.slice166 = this.state.slice65 ^ this.state.slice166;
        this.state.slice166 = this.state.slice166 & ~this.state.slice76;
        // slice57 ends as slice143 ^ (slice56 & (slice90 ^ (slice132 | (slice70 ^ (slice57 |
        // slice38))))) and updates slice51.
        this.state.slice57 = this.state.slice57 | this.state.slice38;
        this.state.slice57 = this.state.slice70 ^ this.state.slice57;
        this.state.slice57 = this.state.slice132 | this.state.slice57;
        this.state.slice57 = this.state.slice90 ^ this.state.slice57;
        this.state.slice57 = this.state.slice56 & this.state.slice57;
        this.state.slice57 = this.state.slice143 ^ this.state.slice57;
        this.state.slice51 = this.state.slice57 ^ this.state.slice51;
        // slice57 is reused as slice91 ^ (slice38 & slice30); slice91 is read here before the next
        // line reuses it.
        this.state.slice57 = this.state.slice38 & this.state.slice30;
        this.state.slice57 = this.state.slice91 ^ this.state.slice57;
        this.state.slice91 = this.state.slice54 & ~this.state.slice57;
        this.state.slice91 = this.state.slice65 ^ this.state.slice91;
        this.state.slice91 = this.state.slice91 & ~this.state.slice76;
        this.state.slice91 = this.state.slice142 ^ this.state.slice91;
        this.state.slice91 = this.state.slice46 | this.state.slice91;
        // slice57 picks up slice138 and slice148 under masks from slice54, slice76 and slice46,
        // then waits until the slice104 chain XORs it with slice166 to update slice129.
        this.state.slice57 = this.state.slice54 | this.state.slice57;
        this.state.slice57 = this.state.slice138 ^ this.state.slice57;
        this.state.slice57 = this.state.slice76 | this.state.slice57;
        this.state.slice57 = this.state.slice148 ^ this.state.slice57;
        this.state.slice57 = this.state.slice57 & ~this.state.slice46;
        // slice148 is reused as slice144 ^ (slice54 | (slice38 & ~slice66)), and through slice19
        // and slice100 it updates slice9.
        this.state.slice148 = this.state.slice38 & ~this.state.slice66;
        this.state.slice148 = this.state.slice54 | this.state.slice148;
        this.state.slice148 = this.state.slice144 ^ this.state.slice148;
        this.state.slice19 = this.state.slice148 ^ this.state.slice19;
        this.state.slice100 = this.state.slice19 ^ this.state.slice100;
        this.state.slice9 = this.state.slice100 ^ this.state.slice9;
        // slice100 = slice9 ^ slice134 stays unchanged until the slice115 stage XORs it into
        // slice95.
        this.state.slice100 = this.state.slice9 ^ this.state.slice134;
        this.state.slice19 = this.state.slice100 & ~this.state.slice63;
        // slice148 and slice138 both receive slice134 & ~slice9; slice148 is consumed in the
        // slice115 stage before being reused, while slice138 keeps its copy until slice115 is
        // XORed into it.
        this.state.slice148 = this.state.slice134 & ~this.state.slice9;
        this.state.slice144 = this.state.slice148 & this.state.slice63;
        this.state.slice138 = this.state.slice134 & ~this.state.slice9;
        // Since a ^ (a & b) equals a & ~b, slice142 is slice9 & ~slice134, and slice19 becomes
        // slice89 & ~(slice142 ^ (slice100 & ~slice63)). With slice9=1, slice134=0, slice63=0,
        // slice89=1: slice142=1, slice100=1, the XOR is 0, so slice19=1. It stays so until the
        // slice115 stage reads it.
        this.state.slice142 = this.state.slice134 & this.state.slice9;
        this.state.slice142 = this.state.slice9 ^ this.state.slice142;
        this.state.slice19 = this.state.slice142 ^ this.state.slice19;
        this.state.slice19 = this.state.slice89 & ~this.state.slice19;
        // slice133 is built from slice126, slice132, slice146, slice56 and slice150 and updates
        // slice55, which selects the next group over the early slice31/slice63/slice39 terms.
        this.state.slice133 = this.state.slice38 & ~this.state.slice133;
        this.state.slice133 = this.state.slice126 ^ this.state.slice133;
        this.state.slice133 = this.state.slice132 | this.state.slice133;
        this.state.slice133 = this.state.slice146 ^ this.state.slice133;
        this.state.slice133 = this.state.slice56 & ~this.state.slice133;
        this.state.slice133 = this.state.slice150 ^ this.state.slice133;
        this.state.slice55 = this.state.slice133 ^ this.state.slice55;
        // slice140 still holds slice31 & (slice39 ^ slice63); ANDing with slice55 and XORing
        // slice153 leaves plain slice153 wherever slice55 is 0.
        this.state.slice140 = this.state.slice140 & this.state.slice55;
        this.state.slice140 = this.state.slice153 ^ this.state.slice140;
        this.state.slice140 = this.state.slice47 & ~this.state.slice140;
        // slice85 then absorbs slice153 ^ (slice55 | slice179), with slice179 still slice39 &
        // ~(slice63 & ~slice31).
        this.state.slice179 = this.state.slice55 | this.state.slice179;
        this.state.slice179 = this.state.slice153 ^ this.state.slice179;
        this.state.slice85 = this.state.slice179 ^ this.state.slice85;
        this.state.slice58 = this.state.slice58 & ~this.state.slice55;
        this.state.slice58 = this.state.slice147 ^ this.state.slice58;
        this.state.slice58 = this.state.slice47 & this.state.slice58;
        // slice140 ends as slice85 ^ (slice89 & ~(...)) and updates slice86, which in turn gates
        // the slice24 terms near the end of the round.
        this.state.slice179 = this.state.slice180 & this.state.slice55;
        this.state.slice179 = this.state.slice160 ^ this.state.slice179;
        this.state.slice140 = this.state.slice179 ^ this.state.slice140;
        this.state.slice140 = this.state.slice89 & ~this.state.slice140;
        this.state.slice140 = this.state.slice85 ^ this.state.slice140;
        this.state.slice86 = this.state.slice140 ^ this.state.slice86;
        this.state.slice140 = this.state.slice55 & this.state.slice147;
        this.state.slice140 = this.state.slice63 ^ this.state.slice140;
        // slice187 still holds slice184 ^ slice39 (slice184 being slice31 & ~slice63); it is mixed
        // with slice55, slice8, slice47 and slice89 and finally XORed with slice56 at its entry
        // value. The result is what pairs with slice22 and slice14 later.
        this.state.slice187 = this.state.slice55 & ~this.state.slice187;
        this.state.slice187 = this.state.slice8 ^ this.state.slice187;
        this.state.slice187 = this.state.slice47 & ~this.state.slice187;
        // slice184 still holds slice31 & ~slice63; this chain leaves slice184 as an input to the
        // slice140 term that updates slice10.
        this.state.slice184 = this.state.slice184 & this.state.slice55;
        this.state.slice184 = this.state.slice182 ^ this.state.slice184;
        this.state.slice184 = this.state.slice47 & ~this.state.slice184;
        this.state.slice184 = this.state.slice140 ^ this.state.slice184;
        // slice183 ((slice31 & ~slice63) ^ (slice39 & ~slice31)) is read twice with slice55, here
        // and for the slice124 update, so nothing may rewrite it in between.
        this.state.slice140 = this.state.slice183 & this.state.slice55;
        this.state.slice140 = this.state.slice185 ^ this.state.slice140;
        this.state.slice140 = this.state.slice47 & this.state.slice140;
        this.state.slice185 = this.state.slice55 | this.state.slice63;
        this.state.slice185 = this.state.slice95 ^ this.state.slice185;
        this.state.slice182 = this.state.slice55 & ~this.state.slice95;
        this.state.slice182 = this.state.slice155 ^ this.state.slice182;
        this.state.slice182 = this.state.slice47 & this.state.slice182;
        this.state.slice182 = this.state.slice185 ^ this.state.slice182;
        this.state.slice186 = this.state.slice186 & ~this.state.slice55;
        this.state.slice186 = this.state.slice147 ^ this.state.slice186;
        this.state.slice180 = this.state.slice55 & ~this.state.slice180;
        this.state.slice180 = this.state.slice63 ^ this.state.slice180;
        this.state.slice187 = this.state.slice180 ^ this.state.slice187;
        this.state.slice187 = this.state.slice89 & ~this.state.slice187;
        this.state.slice187 = this.state.slice182 ^ this.state.slice187;
        this.state.slice187 = this.state.slice187 ^ this.state.slice56;
        // slice178 still holds (slice63 | slice31) ^ (slice39 & slice31); it is gated by slice55
        // and joins slice58.
        this.state.slice178 = this.state.slice55 & ~this.state.slice178;
        this.state.slice178 = this.state.slice95 ^ this.state.slice178;
        this.state.slice58 = this.state.slice178 ^ this.state.slice58;
        // slice18 has held slice39 & slice31 & slice63 since the start of the round; ANDing
        // slice55 and XORing slice48 (slice155 & ~slice39) gives the term whose slice89-gated
        // combination with slice184 updates slice10.
        this.state.slice18 = this.state.slice18 & this.state.slice55;
        this.state.slice18 = this.state.slice48 ^ this.state.slice18;
        this.state.slice140 = this.state.slice18 ^ this.state.slice140;
        this.state.slice140 = this.state.slice89 & ~this.state.slice140;
        this.state.slice140 = this.state.slice184 ^ this.state.slice140;
        this.state.slice10 = this.state.slice140 ^ this.state.slice10;
        // The last term of this group updates slice124, so every later read of slice124 sees a
        // different value than the reads in the slice42 group did.
        this.state.slice183 = this.state.slice183 & this.state.slice55;
        this.state.slice183 = this.state.slice181 ^ this.state.slice183;
        this.state.slice183 = this.state.slice47 & ~this.state.slice183;
        this.state.slice183 = this.state.slice186 ^ this.state.slice183;
        this.state.slice183 = this.state.slice89 & this.state.slice183;
        this.state.slice183 = this.state.slice58 ^ this.state.slice183;
        this.state.slice124 = this.state.slice183 ^ this.state.slice124;
        // slice96 and slice68 start slice38 terms that are finished in the slice61 part; slice68 =
        // slice131 ^ (slice54 & (slice139 ^ (slice38 & ~slice30))) uses slice131 = slice157 ^
        // slice38.
        this.state.slice96 = this.state.slice38 & ~this.state.slice96;
        this.state.slice96 = this.state.slice68 ^ this.state.slice96;
        this.state.slice96 = this.state.slice96 & ~this.state.slice132;
        this.state.slice68 = this.state.slice38 & ~this.state.slice30;
        this.state.slice68 = this.state.slice139 ^ this.state.slice68;
        this.state.slice68 = this.state.slice68 & this.state.slice54;
        this.state.slice68 = this.state.slice131 ^ this.state.slice68;
        // slice131 is reused, folded with slice104 and slice166 into slice57, and the result
        // updates slice129; the slice117 stage reads this new slice129.
        this.state.slice131 = this.state.slice38 & ~this.state.slice164;
        this.state.slice131 = this.state.slice125 ^ this.state.slice131;
        this.state.slice104 = this.state.slice131 ^ this.state.slice104;
        this.state.slice166 = this.state.slice104 ^ this.state.slice166;
        this.state.slice57 = this.state.slice166 ^ this.state.slice57;
        this.state.slice129 = this.state.slice57 ^ this.state.slice129;
        // The slice125 chain updates slice121; then slice91 = slice121 | slice33 and slice125 =
        // slice154 & ~slice121 are taken from the new slice121.
        this.state.slice125 = this.state.slice38 & this.state.slice125;
        this.state.slice125 = this.state.slice30 ^ this.state.slice125;
        this.state.slice125 = this.state.slice54 | this.state.slice125;
        this.state.slice125 = this.state.slice3 ^ this.state.slice125;
        this.state.slice125 = this.state.slice125 & ~this.state.slice76;
        this.state.slice125 = this.state.slice68 ^ this.state.slice125;
        this.state.slice91 = this.state.slice125 ^ this.state.slice91;
        this.state.slice121 = this.state.slice91 ^ this.state.slice121;
        this.state.slice91 = this.state.slice121 | this.state.slice33;
        this.state.slice125 = this.state.slice154 & ~this.state.slice121;
        // slice66 and slice128 build the term that, XORed with slice27, updates slice61.
        this.state.slice66 = this.state.slice38 & ~this.state.slice66;
        this.state.slice66 = this.state.slice127 ^ this.state.slice66;
        this.state.slice128 = this.state.slice66 ^ this.state.slice128;
        this.state.slice128 = this.state.slice76 | this.state.slice128;
        this.state.slice128 = this.state.slice111 ^ this.state.slice128;
        this.state.slice27 = this.state.slice128 ^ this.state.slice27;
        this.state.slice61 = this.state.slice27 ^ this.state.slice61;
        // Each following slice is a function of the new slice61 with slice7, slice37, slice31,
        // slice15 and the slice7/slice37 pair values; most are consumed in the slice29 and slice23
        // stages.
        this.state.slice27 = this.state.slice61 & ~this.state.slice7;
        this.state.slice128 = this.state.slice61 & this.state.slice7;
        this.state.slice128 = this.state.slice37 ^ this.state.slice128;
        this.state.slice111 = this.state.slice61 & this.state.slice137;
        this.state.slice66 = this.state.slice61 & this.state.slice7;
        this.state.slice66 = this.state.slice141 ^ this.state.slice66;
        this.state.slice127 = this.state.slice31 & ~this.state.slice61;
        this.state.slice68 = this.state.slice61 & ~this.state.slice15;
        this.state.slice3 = this.state.slice61 & this.state.slice78;
        this.state.slice3 = this.state.slice137 ^ this.state.slice3;
        this.state.slice57 = this.state.slice61 & ~this.state.slice7;
        this.state.slice57 = this.state.slice137 ^ this.state.slice57;
        this.state.slice166 = this.state.slice61 & ~this.state.slice37;
        this.state.slice166 = this.state.slice141 ^ this.state.slice166;
        this.state.slice104 = this.state.slice52 ^ this.state.slice61;
        // slice131 = slice61 | slice31, so slice139 = slice131 & ~slice31 reduces to slice61 &
        // ~slice31; slice61=1, slice31=1 gives slice131=1 and slice139=0.
        this.state.slice131 = this.state.slice61 | this.state.slice31;
        this.state.slice139 = this.state.slice131 & ~this.state.slice31;
        this.state.slice183 = this.state.slice15 | this.state.slice131;
        this.state.slice58 = this.state.slice131 & ~this.state.slice15;
        // slice186 = slice61 & slice31, so slice181 = slice31 & ~slice186 reduces to slice31 &
        // ~slice61.
        this.state.slice186 = this.state.slice61 & this.state.slice31;
        this.state.slice181 = this.state.slice31 & ~this.state.slice186;
        this.state.slice140 = this.state.slice181 & ~this.state.slice15;
        this.state.slice184 = this.state.slice15 | this.state.slice181;
        this.state.slice18 = this.state.slice141 ^ this.state.slice61;
        this.state.slice48 = this.state.slice61 & this.state.slice7;
        this.state.slice178 = this.state.slice61 ^ this.state.slice31;
        this.state.slice95 = this.state.slice61 & ~this.state.slice137;
        this.state.slice95 = this.state.slice7 ^ this.state.slice95;
        this.state.slice52 = this.state.slice61 & ~this.state.slice52;
        this.state.slice52 = this.state.slice37 ^ this.state.slice52;
        this.state.slice182 = this.state.slice61 & this.state.slice78;
        this.state.slice182 = this.state.slice7 ^ this.state.slice182;
        // slice180 = slice61 & ~slice31 & ~slice15; the slice23 stage XORs it with slice66.
        this.state.slice180 = this.state.slice61 & ~this.state.slice31;
        this.state.slice180 = this.state.slice180 & ~this.state.slice15;
        this.state.slice147 = this.state.slice61 & this.state.slice165;
        this.state.slice147 = this.state.slice137 ^ this.state.slice147;
        this.state.slice185 = this.state.slice61 & this.state.slice7;
        this.state.slice185 = this.state.slice137 ^ this.state.slice185;
        // slice137 is reused only after its last read as slice7 & slice37 and now holds slice113 ^
        // (slice38 & ~slice30); through slice96 and slice17 it updates slice29.
        this.state.slice137 = this.state.slice38 & ~this.state.slice30;
        this.state.slice137 = this.state.slice113 ^ this.state.slice137;
        this.state.slice96 = this.state.slice137 ^ this.state.slice96;
        this.state.slice17 = this.state.slice96 ^ this.state.slice17;
        this.state.slice29 = this.state.slice17 ^ this.state.slice29;
        // From here slice29 selects: terms are ANDed with ~slice29 or ORed with slice29, masked by
        // slice53 or ~slice53 and gated by slice45, building the updates of slice2, slice159,
        // slice4 and slice22.
        this.state.slice17 = this.state.slice29 & ~this.state.slice7;
        this.state.slice17 = this.state.slice128 ^ this.state.slice17;
        this.state.slice182 = this.state.slice182 & ~this.state.slice29;
        this.state.slice182 = this.state.slice18 ^ this.state.slice182;
        // slice18 = ~slice53 & (slice37 ^ (slice111 & ~slice29)) with slice111 = slice61 &
        // slice137; another slice111-based term completes it before it updates slice4.
        this.state.slice18 = this.state.slice111 & ~this.state.slice29;
        this.state.slice18 = this.state.slice37 ^ this.state.slice18;
        this.state.slice18 = this.state.slice18 & ~this.state.slice53;
        this.state.slice147 = this.state.slice147 & ~this.state.slice29;
        this.state.slice147 = this.state.slice48 ^ this.state.slice147;
        this.state.slice141 = this.state.slice141 | this.state.slice29;
        this.state.slice141 = this.state.slice66 ^ this.state.slice141;
        this.state.slice141 = this.state.slice141 & ~this.state.slice53;
        this.state.slice66 = this.state.slice185 & ~this.state.slice29;
        this.state.slice66 = this.state.slice78 ^ this.state.slice66;
        this.state.slice66 = this.state.slice66 & ~this.state.slice53;
        this.state.slice78 = this.state.slice165 & ~this.state.slice29;
        this.state.slice78 = this.state.slice185 ^ this.state.slice78;
        this.state.slice78 = this.state.slice78 & ~this.state.slice53;
        this.state.slice78 = this.state.slice147 ^ this.state.slice78;
        this.state.slice78 = this.state.slice45 & ~this.state.slice78;
        this.state.slice147 = this.state.slice29 & ~this.state.slice7;
        this.state.slice147 = this.state.slice165 ^ this.state.slice147;
        this.state.slice165 = this.state.slice3 & ~this.state.slice29;
        this.state.slice165 = this.state.slice52 ^ this.state.slice165;
        this.state.slice66 = this.state.slice165 ^ this.state.slice66;
        this.state.slice66 = this.state.slice45 & ~this.state.slice66;
        // slice165 keeps slice21 & ~slice29, with slice21 as updated in the slice42 group.
        this.state.slice165 = this.state.slice21 & ~this.state.slice29;
        this.state.slice52 = this.state.slice29 | this.state.slice104;
        this.state.slice52 = this.state.slice52 & ~this.state.slice53;
        this.state.slice166 = this.state.slice166 | this.state.slice29;
        this.state.slice166 = this.state.slice57 ^ this.state.slice166;
        this.state.slice166 = this.state.slice53 | this.state.slice166;
        this.state.slice166 = this.state.slice17 ^ this.state.slice166;
        this.state.slice78 = this.state.slice166 ^ this.state.slice78;
        // slice2 is the first state slice updated in this group; slice78 is then reused for a
        // second slice45-gated term.
        this.state.slice2 = this.state.slice78 ^ this.state.slice2;
        this.state.slice78 = this.state.slice29 & this.state.slice27;
        this.state.slice78 = this.state.slice78 & ~this.state.slice53;
        this.state.slice78 = this.state.slice147 ^ this.state.slice78;
        this.state.slice78 = this.state.slice45 & ~this.state.slice78;
        this.state.slice147 = this.state.slice95 & ~this.state.slice29;
        this.state.slice147 = this.state.slice128 ^ this.state.slice147;
        this.state.slice52 = this.state.slice147 ^ this.state.slice52;
        this.state.slice66 = this.state.slice52 ^ this.state.slice66;
        // slice159 changes here; the slice32 and slice76 terms later read this new value.
        this.state.slice159 = this.state.slice66 ^ this.state.slice159;
        this.state.slice111 = this.state.slice29 & ~this.state.slice111;
        this.state.slice111 = this.state.slice95 ^ this.state.slice111;
        this.state.slice18 = this.state.slice111 ^ this.state.slice18;
        this.state.slice104 = this.state.slice29 & ~this.state.slice104;
        this.state.slice104 = this.state.slice128 ^ this.state.slice104;
        this.state.slice141 = this.state.slice104 ^ this.state.slice141;
        this.state.slice141 = this.state.slice45 & ~this.state.slice141;
        this.state.slice141 = this.state.slice18 ^ this.state.slice141;
        // slice4 changes here; the slice4/slice50 pair values built in the slice23 stage use this
        // value.
        this.state.slice4 = this.state.slice141 ^ this.state.slice4;
        this.state.slice27 = this.state.slice29 & this.state.slice27;
        this.state.slice27 = this.state.slice3 ^ this.state.slice27;
        this.state.slice27 = this.state.slice53 | this.state.slice27;
        this.state.slice27 = this.state.slice182 ^ this.state.slice27;
        this.state.slice78 = this.state.slice27 ^ this.state.slice78;
        // slice22 changes here and is paired at once with slice187.
        this.state.slice22 = this.state.slice78 ^ this.state.slice22;
        // Pair functions of slice187 and slice22: OR, XOR, slice187 & ~slice22, slice3 = (slice187
        // & ~slice22) | slice22 which equals the OR, slice22 & ~slice187, slice18 = slice22 &
        // ~(slice22 & ~slice187) which equals the AND, and the AND itself. For slice187=1,
        // slice22=0 they are 1, 1, 1, 1, 0, 0 and 0.
        this.state.slice78 = this.state.slice187 | this.state.slice22;
        this.state.slice27 = this.state.slice187 ^ this.state.slice22;
        this.state.slice182 = this.state.slice187 & ~this.state.slice22;
        this.state.slice3 = this.state.slice182 | this.state.slice22;
        this.state.slice141 = this.state.slice22 & ~this.state.slice187;
        this.state.slice18 = this.state.slice22 & ~this.state.slice141;
        this.state.slice104 = this.state.slice22 & this.state.slice187;
        // slice71 absorbs slice0 as set at the start of the round and, through slice114 and
        // slice102, updates slice44, which then selects the group built with slice132, slice122,
        // slice56, slice36 and slice108.
        this.state.slice71 = this.state.slice0 ^ this.state.slice71;
        this.state.slice114 = this.state.slice71 ^ this.state.slice114;
        this.state.slice114 = this.state.slice117 & ~this.state.slice114;
        this.state.slice114 = this.state.slice94 ^ this.state.slice114;
        this.state.slice102 = this.state.slice114 ^ this.state.slice102;
        this.state.slice44 = this.state.slice102 ^ this.state.slice44;
        // slice114 and slice102 both receive slice44 & ~slice132 & ~slice122; slice114 is kept for
        // a later XOR with slice102, while slice102 is rewritten right away.
        this.state.slice102 = this.state.slice44 & ~this.state.slice132;
        this.state.slice114 = this.state.slice102 & ~this.state.slice122;
        this.state.slice102 = this.state.slice102 & ~this.state.slice122;
        // slice94 = slice132 | slice44, and slice71 = (slice122 | slice94) ^ slice94 reduces to
        // slice122 & ~slice94; slice132=0, slice44=0, slice122=1 gives slice94=0 and slice71=1.
        this.state.slice94 = this.state.slice132 | this.state.slice44;
        this.state.slice71 = this.state.slice122 | this.state.slice94;
        this.state.slice71 = this.state.slice94 ^ this.state.slice71;
        this.state.slice82 = this.state.slice71 ^ this.state.slice82;
        // The OR with slice36 forces slice82 to 1 wherever slice36 is 1; the XOR with slice99 and
        // the mask by ~slice108 then finish it.
        this.state.slice82 = this.state.slice36 | this.state.slice82;
        this.state.slice71 = this.state.slice94 & ~this.state.slice132;
        this.state.slice71 = this.state.slice122 | this.state.slice71;
        this.state.slice102 = this.state.slice94 ^ this.state.slice102;
        this.state.slice102 = this.state.slice56 & ~this.state.slice102;
        this.state.slice102 = this.state.slice132 ^ this.state.slice102;
        this.state.slice162 = this.state.slice102 ^ this.state.slice162;
        this.state.slice162 = this.state.slice108 | this.state.slice162;
        this.state.slice102 = this.state.slice132 & ~this.state.slice44;
        this.state.slice99 = this.state.slice102 ^ this.state.slice99;
        this.state.slice99 = this.state.slice56 & this.state.slice99;
        this.state.slice82 = this.state.slice99 ^ this.state.slice82;
        this.state.slice82 = this.state.slice82 & ~this.state.slice108;
        this.state.slice99 = this.state.slice102 & ~this.state.slice122;
        this.state.slice99 = this.state.slice99 & ~this.state.slice56;
        this.state.slice99 = this.state.slice36 | this.state.slice99;
        this.state.slice102 = this.state.slice102 & ~this.state.slice122;
        this.state.slice102 = this.state.slice94 ^ this.state.slice102;
        this.state.slice101 = this.state.slice102 ^ this.state.slice101;
        this.state.slice101 = this.state.slice36 | this.state.slice101;
        // slice102 = slice44 ^ slice132, and slice0 is reused as slice94 ^ (slice122 | slice102);
        // the start-of-round slice0 has no reads past this point.
        this.state.slice102 = this.state.slice44 ^ this.state.slice132;
        this.state.slice0 = this.state.slice122 | this.state.slice102;
        this.state.slice0 = this.state.slice94 ^ this.state.slice0;
        this.state.slice128 = this.state.slice56 & ~this.state.slice0;
        this.state.slice114 = this.state.slice102 ^ this.state.slice114;
        this.state.slice114 = this.state.slice56 | this.state.slice114;
        // slice111 = slice44 & slice132 seeds the slice72, slice95, slice163, slice66 and slice52
        // terms, each ORed with slice36 or combined with slice122 and slice56.
        this.state.slice111 = this.state.slice44 & this.state.slice132;
        this.state.slice72 = this.state.slice111 ^ this.state.slice72;
        this.state.slice72 = this.state.slice36 | this.state.slice72;
        this.state.slice95 = this.state.slice111 & ~this.state.slice122;
        this.state.slice95 = this.state.slice94 ^ this.state.slice95;
        this.state.slice95 = this.state.slice36 | this.state.slice95;
        this.state.slice66 = this.state.slice122 | this.state.slice111;
        this.state.slice66 = this.state.slice111 ^ this.state.slice66;
        this.state.slice163 = this.state.slice66 ^ this.state.slice163;
        this.state.slice163 = this.state.slice36 | this.state.slice163;
        this.state.slice66 = this.state.slice111 & this.state.slice56;
        this.state.slice52 = this.state.slice122 | this.state.slice111;
        this.state.slice52 = this.state.slice102 ^ this.state.slice52;
        this.state.slice66 = this.state.slice52 ^ this.state.slice66;
        this.state.slice99 = this.state.slice66 ^ this.state.slice99;
        // slice66 = slice132 & ~slice111, which equals slice132 & ~slice44; it feeds slice52,
        // slice147 and slice71.
        this.state.slice66 = this.state.slice132 & ~this.state.slice111;
        this.state.slice52 = this.state.slice122 | this.state.slice66;
        this.state.slice52 = this.state.slice56 & ~this.state.slice52;
        this.state.slice147 = this.state.slice122 | this.state.slice66;
        this.state.slice147 = this.state.slice94 ^ this.state.slice147;
        this.state.slice52 = this.state.slice147 ^ this.state.slice52;
        this.state.slice95 = this.state.slice52 ^ this.state.slice95;
        this.state.slice95 = this.state.slice95 & ~this.state.slice108;
        // The XOR chain through slice71, slice156, slice72 and slice162 ends by updating slice23.
        this.state.slice71 = this.state.slice66 ^ this.state.slice71;
        this.state.slice156 = this.state.slice71 ^ this.state.slice156;
        this.state.slice72 = this.state.slice156 ^ this.state.slice72;
        this.state.slice162 = this.state.slice72 ^ this.state.slice162;
        this.state.slice23 = this.state.slice162 ^ this.state.slice23;
        // From here slice23 selects among the slice61/slice31 values (slice139, slice131,
        // slice186, slice178, slice127) and slice15, with slice7 and slice39 as gates.
        this.state.slice162 = this.state.slice139 ^ this.state.slice23;
        this.state.slice72 = this.state.slice15 | this.state.slice162;
        this.state.slice156 = this.state.slice162 & this.state.slice15;
        this.state.slice156 = this.state.slice162 ^ this.state.slice156;
        this.state.slice156 = this.state.slice7 & ~this.state.slice156;
        this.state.slice162 = this.state.slice23 & ~this.state.slice186;
        this.state.slice162 = this.state.slice131 ^ this.state.slice162;
        this.state.slice68 = this.state.slice162 ^ this.state.slice68;
        this.state.slice68 = this.state.slice7 & ~this.state.slice68;
        this.state.slice66 = this.state.slice23 & this.state.slice178;
        this.state.slice66 = this.state.slice131 ^ this.state.slice66;
        this.state.slice66 = this.state.slice15 | this.state.slice66;
        this.state.slice52 = this.state.slice23 & ~this.state.slice131;
        this.state.slice52 = this.state.slice127 ^ this.state.slice52;
        this.state.slice72 = this.state.slice52 ^ this.state.slice72;
        this.state.slice72 = this.state.slice7 & ~this.state.slice72;
        this.state.slice52 = this.state.slice23 & this.state.slice61;
        this.state.slice66 = this.state.slice52 ^ this.state.slice66;
        this.state.slice72 = this.state.slice66 ^ this.state.slice72;
        this.state.slice72 = this.state.slice39 & this.state.slice72;
        this.state.slice66 = this.state.slice23 & ~this.state.slice186;
        this.state.slice66 = this.state.slice127 ^ this.state.slice66;
        this.state.slice180 = this.state.slice66 ^ this.state.slice180;
        this.state.slice68 = this.state.slice180 ^ this.state.slice68;
        this.state.slice68 = this.state.slice39 & this.state.slice68;
        this.state.slice180 = this.state.slice23 & this.state.slice61;
        this.state.slice180 = this.state.slice31 ^ this.state.slice180;
        this.state.slice140 = this.state.slice180 ^ this.state.slice140;
        this.state.slice140 = this.state.slice7 & this.state.slice140;
        this.state.slice180 = this.state.slice23 & ~this.state.slice131;
        this.state.slice180 = this.state.slice139 ^ this.state.slice180;
        this.state.slice140 = this.state.slice180 ^ this.state.slice140;
        this.state.slice140 = this.state.slice39 & ~this.state.slice140;
        this.state.slice178 = this.state.slice23 & ~this.state.slice178;
        this.state.slice178 = this.state.slice186 ^ this.state.slice178;
        this.state.slice58 = this.state.slice178 ^ this.state.slice58;
        this.state.slice178 = this.state.slice23 & this.state.slice131;
        this.state.slice178 = this.state.slice181 ^ this.state.slice178;
        this.state.slice184 = this.state.slice178 ^ this.state.slice184;
        this.state.slice184 = this.state.slice7 & this.state.slice184;
        // slice83 still holds slice15 | slice31 from the start of the round and slice81 its
        // slice7-gated value; the chain adds both to slice140 and finally slice122, read with its
        // entry value since slice122 is rewritten only later, and leaves the result in slice140.
        this.state.slice83 = this.state.slice178 ^ this.state.slice83;
        this.state.slice81 = this.state.slice83 ^ this.state.slice81;
        this.state.slice140 = this.state.slice81 ^ this.state.slice140;
        this.state.slice140 = this.state.slice140 ^ this.state.slice122;
        this.state.slice81 = this.state.slice23 & this.state.slice61;
        this.state.slice81 = this.state.slice61 ^ this.state.slice81;
        this.state.slice81 = this.state.slice81 & this.state.slice15;
        this.state.slice81 = this.state.slice7 & ~this.state.slice81;
        this.state.slice81 = this.state.slice58 ^ this.state.slice81;
        this.state.slice58 = this.state.slice23 & ~this.state.slice131;
        this.state.slice58 = this.state.slice131 ^ this.state.slice58;
        this.state.slice183 = this.state.slice58 ^ this.state.slice183;
        this.state.slice183 = this.state.slice7 & this.state.slice183;
        this.state.slice183 = this.state.slice39 & ~this.state.slice183;
        this.state.slice183 = this.state.slice81 ^ this.state.slice183;
        // slice32 changes here; slice183, slice81 and slice58 each receive slice32 & ~slice159,
        // slice131 = (slice159 | slice32) ^ slice32 equals slice159 & ~slice32, and slice83 the
        // OR. For slice32=1, slice159=0 they are 1, 1, 1, 0 and 1.
        this.state.slice32 = this.state.slice183 ^ this.state.slice32;
        this.state.slice183 = this.state.slice32 & ~this.state.slice159;
        this.state.slice81 = this.state.slice32 & ~this.state.slice159;
        this.state.slice58 = this.state.slice32 & ~this.state.slice159;
        this.state.slice131 = this.state.slice159 | this.state.slice32;
        this.state.slice131 = this.state.slice32 ^ this.state.slice131;
        this.state.slice83 = this.state.slice159 | this.state.slice32;
        // slice178 = slice139 ^ (slice23 & ~slice61); slice178 ^ slice15, stored in slice139,
        // joins slice184 and slice68 to update slice50.
        this.state.slice178 = this.state.slice23 & ~this.state.slice61;
        this.state.slice178 = this.state.slice139 ^ this.state.slice178;
        this.state.slice139 = this.state.slice178 ^ this.state.slice15;
        this.state.slice184 = this.state.slice139 ^ this.state.slice184;
        this.state.slice68 = this.state.slice184 ^ this.state.slice68;
        this.state.slice50 = this.state.slice68 ^ this.state.slice50;
        // Pair functions of slice4 and slice50 for the final slice26 group: OR, AND, XOR, slice4 &
        // ~slice50, slice186 = slice4 & ~(slice4 & ~slice50) equal to the AND, slice50 & ~slice4,
        // and slice66 = slice4 | (slice50 & ~slice4) equal to the OR. For slice4=1, slice50=0 they
        // are 1, 0, 1, 1, 0, 0 and 1.
        this.state.slice68 = this.state.slice4 | this.state.slice50;
        this.state.slice184 = this.state.slice50 & this.state.slice4;
        this.state.slice139 = this.state.slice50 ^ this.state.slice4;
        this.state.slice181 = this.state.slice4 & ~this.state.slice50;
        this.state.slice186 = this.state.slice4 & ~this.state.slice181;
        this.state.slice180 = this.state.slice50 & ~this.state.slice4;
        this.state.slice66 = this.state.slice4 | this.state.slice180;
        // slice178 is finished through slice162, slice156 and slice72 into the update of slice54.
        this.state.slice178 = this.state.slice15 | this.state.slice178;
        this.state.slice178 = this.state.slice162 ^ this.state.slice178;
        this.state.slice156 = this.state.slice178 ^ this.state.slice156;
        this.state.slice72 = this.state.slice156 ^ this.state.slice72;
        this.state.slice54 = this.state.slice72 ^ this.state.slice54;
        // slice71 becomes (slice0 ^ (slice56 | slice71)) & ~slice36, with slice0 as rebuilt from
        // slice94 and slice122.
        this.state.slice71 = this.state.slice56 | this.state.slice71;
        this.state.slice71 = this.state.slice0 ^ this.state.slice71;
        this.state.slice71 = this.state.slice71 & ~this.state.slice36;
        // The slice163 chain updates slice117, which selects the largest remaining group together
        // with slice134, slice11, slice161, slice41 and the updated slice129.
        this.state.slice111 = this.state.slice56 | this.state.slice111;
        this.state.slice163 = this.state.slice111 ^ this.state.slice163;
        this.state.slice163 = this.state.slice108 | this.state.slice163;
        this.state.slice163 = this.state.slice99 ^ this.state.slice163;
        this.state.slice117 = this.state.slice163 ^ this.state.slice117;
        // slice163 = slice117 & ~slice134 seeds slice99, slice56 and slice0; slice56 and slice0
        // both receive slice163 & ~slice161 and diverge afterwards.
        this.state.slice163 = this.state.slice117 & ~this.state.slice134;
        this.state.slice99 = this.state.slice163 & ~this.state.slice11;
        this.state.slice99 = this.state.slice117 ^ this.state.slice99;
        this.state.slice111 = this.state.slice161 | this.state.slice99;
        this.state.slice111 = this.state.slice117 ^ this.state.slice111;
        this.state.slice111 = this.state.slice41 | this.state.slice111;
        this.state.slice56 = this.state.slice163 & ~this.state.slice161;
        this.state.slice0 = this.state.slice163 & ~this.state.slice161;
        // slice158 = slice1 ^ (slice117 & ~slice158), then slice1 = slice129 & slice158 with the
        // updated slice129, and slice72 becomes slice158 ^ (~slice129 & (slice117 | slice67)).
        this.state.slice158 = this.state.slice117 & ~this.state.slice158;
        this.state.slice158 = this.state.slice1 ^ this.state.slice158;
        this.state.slice1 = this.state.slice129 & this.state.slice158;
        this.state.slice72 = this.state.slice117 | this.state.slice67;
        this.state.slice72 = this.state.slice72 & ~this.state.slice129;
        this.state.slice72 = this.state.slice158 ^ this.state.slice72;
        // slice158 is reused as slice134 & ~slice117; slice156 and slice178 derive from it through
        // ~slice11 and slice161.
        this.state.slice158 = this.state.slice134 & ~this.state.slice117;
        this.state.slice156 = this.state.slice158 & ~this.state.slice11;
        this.state.slice178 = this.state.slice156 & ~this.state.slice161;
        this.state.slice156 = this.state.slice161 | this.state.slice156;
        // slice130 = slice64 ^ (slice117 | slice130) updates slice1 and is then reused as slice134
        // | slice117, the base for several ~slice11 terms.
        this.state.slice130 = this.state.slice117 | this.state.slice130;
        this.state.slice130 = this.state.slice64 ^ this.state.slice130;
        this.state.slice1 = this.state.slice130 ^ this.state.slice1;
        this.state.slice130 = this.state.slice134 | this.state.slice117;
        this.state.slice162 = this.state.slice11 | this.state.slice130;
        this.state.slice127 = this.state.slice161 | this.state.slice130;
        this.state.slice127 = this.state.slice130 ^ this.state.slice127;
        // slice52, slice147 and slice17 all start as slice130 & ~slice11, each taking a different
        // path afterwards.
        this.state.slice52 = this.state.slice130 & ~this.state.slice11;
        this.state.slice52 = this.state.slice134 ^ this.state.slice52;
        this.state.slice0 = this.state.slice52 ^ this.state.slice0;
        this.state.slice0 = this.state.slice41 | this.state.slice0;
        this.state.slice52 = this.state.slice130 & ~this.state.slice11;
        this.state.slice147 = this.state.slice130 & ~this.state.slice11;
        this.state.slice94 = this.state.slice130 & ~this.state.slice117;
        this.state.slice166 = this.state.slice11 | this.state.slice94;
        this.state.slice166 = this.state.slice163 ^ this.state.slice166;
        this.state.slice17 = this.state.slice130 & ~this.state.slice11;
        this.state.slice17 = this.state.slice161 | this.state.slice17;
        // slice168 = slice129 & ~(slice117 & slice168) waits until slice64 joins it in the slice93
        // term.
        this.state.slice168 = this.state.slice117 & this.state.slice168;
        this.state.slice168 = this.state.slice129 & ~this.state.slice168;
        // slice57 = slice134 & slice117, so slice96 = slice117 & ~slice57 equals slice117 &
        // ~slice134.
        this.state.slice57 = this.state.slice134 & this.state.slice117;
        this.state.slice185 = this.state.slice57 & ~this.state.slice11;
        this.state.slice185 = this.state.slice117 ^ this.state.slice185;
        this.state.slice48 = this.state.slice161 | this.state.slice185;
        // slice185 becomes slice117 ^ (slice161 & (slice117 ^ (slice57 & ~slice11))), then forced
        // to 1 wherever slice41 is 1; slice117=1, slice161=0 gives 1 ^ 0 = 1 before the OR.
        this.state.slice185 = this.state.slice185 & this.state.slice161;
        this.state.slice185 = this.state.slice117 ^ this.state.slice185;
        this.state.slice185 = this.state.slice41 | this.state.slice185;
        this.state.slice96 = this.state.slice117 & ~this.state.slice57;
        this.state.slice137 = this.state.slice11 | this.state.slice96;
        this.state.slice137 = this.state.slice130 ^ this.state.slice137;
        this.state.slice156 = this.state.slice137 ^ this.state.slice156;
        this.state.slice111 = this.state.slice156 ^ this.state.slice111;
        this.state.slice147 = this.state.slice96 ^ this.state.slice147;
        // slice73 still holds slice161 | slice134 from the slice42 group; here it is XORed with
        // slice147, masked by ~slice41, combined with slice127 and masked by ~slice112.
        this.state.slice73 = this.state.slice147 ^ this.state.slice73;
        this.state.slice73 = this.state.slice73 & ~this.state.slice41;
        this.state.slice73 = this.state.slice127 ^ this.state.slice73;
        this.state.slice73 = this.state.slice112 & ~this.state.slice73;
        this.state.slice178 = this.state.slice57 ^ this.state.slice178;
        this.state.slice127 = this.state.slice57 & ~this.state.slice11;
        this.state.slice127 = this.state.slice158 ^ this.state.slice127;
        this.state.slice158 = this.state.slice11 | this.state.slice117;
        this.state.slice158 = this.state.slice130 ^ this.state.slice158;
        this.state.slice158 = this.state.slice161 & ~this.state.slice158;
        this.state.slice158 = this.state.slice117 ^ this.state.slice158;
        this.state.slice158 = this.state.slice158 & ~this.state.slice41;
        // slice6 is cleared wherever slice117 is 1 and is read only by the slice119 term before
        // being reused.
        this.state.slice6 = this.state.slice6 & ~this.state.slice117;
        // The slice74 chain updates slice42, so the slice4/slice50 and slice26 terms use a second
        // slice42 value, not the one the earlier slice42 group used.
        this.state.slice74 = this.state.slice117 & this.state.slice74;
        this.state.slice74 = this.state.slice98 ^ this.state.slice74;
        this.state.slice74 = this.state.slice129 & this.state.slice74;
        this.state.slice74 = this.state.slice176 ^ this.state.slice74;
        this.state.slice74 = this.state.slice161 | this.state.slice74;
        this.state.slice74 = this.state.slice1 ^ this.state.slice74;
        this.state.slice42 = this.state.slice74 ^ this.state.slice42;
        // slice74 = slice124 | (slice50 ^ (slice42 & ~slice186)) and slice1 = slice42 & ~slice180
        // stay untouched until the last two steps of the round combine them.
        this.state.slice74 = this.state.slice42 & ~this.state.slice186;
        this.state.slice74 = this.state.slice50 ^ this.state.slice74;
        this.state.slice74 = this.state.slice124 | this.state.slice74;
        this.state.slice1 = this.state.slice42 & ~this.state.slice180;
        // slice176 = slice134 ^ slice117 drives slice98, slice48 and slice185, then the slice162,
        // slice17 and slice0 chain that ends in slice73 and the update of slice14.
        this.state.slice176 = this.state.slice134 ^ this.state.slice117;
        this.state.slice98 = this.state.slice176 & ~this.state.slice11;
        this.state.slice98 = this.state.slice57 ^ this.state.slice98;
        this.state.slice48 = this.state.slice98 ^ this.state.slice48;
        this.state.slice185 = this.state.slice48 ^ this.state.slice185;
        this.state.slice162 = this.state.slice176 ^ this.state.slice162;
        this.state.slice17 = this.state.slice162 ^ this.state.slice17;
        this.state.slice0 = this.state.slice17 ^ this.state.slice0;
        this.state.slice73 = this.state.slice0 ^ this.state.slice73;
        this.state.slice14 = this.state.slice73 ^ this.state.slice14;
        // The new slice14 reselects the slice187/slice22 pair values: slice73 = slice187 ^
        // (slice14 & slice187) equals slice187 & ~slice14, and slice48 = slice187 ^ (slice14 &
        // ~slice187) equals slice187 | slice14.
        this.state.slice73 = this.state.slice14 & this.state.slice187;
        this.state.slice73 = this.state.slice187 ^ this.state.slice73;
        this.state.slice0 = this.state.slice78 ^ this.state.slice14;
        this.state.slice17 = this.state.slice14 & this.state.slice187;
        this.state.slice17 = this.state.slice22 ^ this.state.slice17;
        this.state.slice162 = this.state.slice14 & this.state.slice141;
        this.state.slice48 = this.state.slice14 & ~this.state.slice187;
        this.state.slice48 = this.state.slice187 ^ this.state.slice48;
        this.state.slice98 = this.state.slice14 & this.state.slice22;
        this.state.slice98 = this.state.slice141 ^ this.state.slice98;
        this.state.slice57 = this.state.slice14 & this.state.slice182;
        this.state.slice57 = this.state.slice3 ^ this.state.slice57;
        this.state.slice3 = this.state.slice14 & this.state.slice3;
        this.state.slice3 = this.state.slice104 ^ this.state.slice3;
        this.state.slice130 = this.state.slice14 & ~this.state.slice27;
        this.state.slice130 = this.state.slice141 ^ this.state.slice130;
        this.state.slice147 = this.state.slice14 & ~this.state.slice187;
        this.state.slice147 = this.state.slice22 ^ this.state.slice147;
        this.state.slice96 = this.state.slice14 & ~this.state.slice187;
        this.state.slice96 = this.state.slice182 ^ this.state.slice96;
        this.state.slice156 = this.state.slice14 & this.state.slice27;
        this.state.slice156 = this.state.slice27 ^ this.state.slice156;
        this.state.slice137 = this.state.slice14 & ~this.state.slice78;
        this.state.slice137 = this.state.slice104 ^ this.state.slice137;
        this.state.slice104 = this.state.slice14 & this.state.slice187;
        this.state.slice104 = this.state.slice182 ^ this.state.slice104;
        // slice182 and slice56 are finished with slice112 gating; slice182 updates slice105, and
        // slice56, with slice158 and slice52, updates slice36.
        this.state.slice182 = this.state.slice176 & ~this.state.slice11;
        this.state.slice182 = this.state.slice163 ^ this.state.slice182;
        this.state.slice56 = this.state.slice182 ^ this.state.slice56;
        this.state.slice56 = this.state.slice56 & ~this.state.slice41;
        this.state.slice56 = this.state.slice112 & ~this.state.slice56;
        this.state.slice182 = this.state.slice161 | this.state.slice176;
        this.state.slice182 = this.state.slice99 ^ this.state.slice182;
        this.state.slice182 = this.state.slice182 & ~this.state.slice41;
        this.state.slice182 = this.state.slice178 ^ this.state.slice182;
        this.state.slice182 = this.state.slice112 & this.state.slice182;
        this.state.slice182 = this.state.slice111 ^ this.state.slice182;
        this.state.slice105 = this.state.slice182 ^ this.state.slice105;
        this.state.slice52 = this.state.slice176 ^ this.state.slice52;
        this.state.slice52 = this.state.slice161 | this.state.slice52;
        this.state.slice52 = this.state.slice166 ^ this.state.slice52;
        this.state.slice158 = this.state.slice52 ^ this.state.slice158;
        this.state.slice56 = this.state.slice158 ^ this.state.slice56;
        this.state.slice36 = this.state.slice56 ^ this.state.slice36;
        // slice172, slice93, slice119 and slice173 are gated by the updated slice129, most then
        // ORed with slice161; slice173 with slice72 updates slice38.
        this.state.slice172 = this.state.slice172 & ~this.state.slice117;
        this.state.slice93 = this.state.slice117 & this.state.slice93;
        this.state.slice93 = this.state.slice129 & this.state.slice93;
        this.state.slice119 = this.state.slice117 & ~this.state.slice119;
        this.state.slice119 = this.state.slice177 ^ this.state.slice119;
        this.state.slice119 = this.state.slice129 & this.state.slice119;
        this.state.slice119 = this.state.slice6 ^ this.state.slice119;
        this.state.slice119 = this.state.slice161 | this.state.slice119;
        this.state.slice173 = this.state.slice117 & this.state.slice173;
        this.state.slice173 = this.state.slice97 ^ this.state.slice173;
        this.state.slice173 = this.state.slice129 & this.state.slice173;
        this.state.slice173 = this.state.slice172 ^ this.state.slice173;
        this.state.slice173 = this.state.slice161 | this.state.slice173;
        this.state.slice173 = this.state.slice72 ^ this.state.slice173;
        this.state.slice38 = this.state.slice173 ^ this.state.slice38;
        // slice173 is reused for a second chain that ends in the update of slice76.
        this.state.slice173 = this.state.slice161 | this.state.slice117;
        this.state.slice173 = this.state.slice127 ^ this.state.slice173;
        this.state.slice173 = this.state.slice41 | this.state.slice173;
        this.state.slice174 = this.state.slice117 & ~this.state.slice174;
        this.state.slice174 = this.state.slice60 ^ this.state.slice174;
        this.state.slice60 = this.state.slice11 | this.state.slice117;
        this.state.slice60 = this.state.slice161 | this.state.slice60;
        this.state.slice60 = this.state.slice94 ^ this.state.slice60;
        this.state.slice173 = this.state.slice60 ^ this.state.slice173;
        this.state.slice173 = this.state.slice112 & ~this.state.slice173;
        this.state.slice173 = this.state.slice185 ^ this.state.slice173;
        this.state.slice76 = this.state.slice173 ^ this.state.slice76;
        // Functions of the new slice76 with slice32 and slice159: slice173 = slice76 ^ (slice159 |
        // slice32 | slice76), slice60 = slice76 ^ slice32, slice172 = slice32 & ~slice76, and
        // slice97 = slice32 & ~slice172, which equals slice32 & slice76.
        this.state.slice173 = this.state.slice32 | this.state.slice76;
        this.state.slice185 = this.state.slice159 | this.state.slice173;
        this.state.slice173 = this.state.slice159 | this.state.slice173;
        this.state.slice173 = this.state.slice76 ^ this.state.slice173;
        this.state.slice60 = this.state.slice76 ^ this.state.slice32;
        this.state.slice94 = this.state.slice159 | this.state.slice60;
        this.state.slice127 = this.state.slice60 & ~this.state.slice159;
        this.state.slice72 = this.state.slice60 ^ this.state.slice159;
        this.state.slice172 = this.state.slice32 & ~this.state.slice76;
        this.state.slice97 = this.state.slice32 & ~this.state.slice172;
        this.state.slice97 = this.state.slice159 | this.state.slice97;
        this.state.slice97 = this.state.slice172 ^ this.state.slice97;
        this.state.slice183 = this.state.slice172 ^ this.state.slice183;
        this.state.slice127 = this.state.slice172 ^ this.state.slice127;
        // slice6 is reused as (slice76 & slice32) ^ slice159, and slice177 = slice76 & ~slice32
        // seeds slice56, slice158 and slice60.
        this.state.slice6 = this.state.slice76 & this.state.slice32;
        this.state.slice6 = this.state.slice6 ^ this.state.slice159;
        this.state.slice177 = this.state.slice76 & ~this.state.slice32;
        this.state.slice56 = this.state.slice32 | this.state.slice177;
        this.state.slice94 = this.state.slice56 ^ this.state.slice94;
        this.state.slice56 = this.state.slice56 & ~this.state.slice159;
        this.state.slice56 = this.state.slice76 ^ this.state.slice56;
        this.state.slice158 = this.state.slice159 | this.state.slice177;
        this.state.slice158 = this.state.slice60 ^ this.state.slice158;
        this.state.slice60 = this.state.slice177 & ~this.state.slice159;
        this.state.slice58 = this.state.slice177 ^ this.state.slice58;
        // slice171 is finished, joins slice119 and updates slice24; every read of slice24 from
        // here sees this new value, unlike the read at the start of the round.
        this.state.slice171 = this.state.slice117 & ~this.state.slice171;
        this.state.slice171 = this.state.slice154 ^ this.state.slice171;
        this.state.slice171 = this.state.slice129 & ~this.state.slice171;
        this.state.slice171 = this.state.slice174 ^ this.state.slice171;
        this.state.slice119 = this.state.slice171 ^ this.state.slice119;
        this.state.slice24 = this.state.slice119 ^ this.state.slice24;
        // Each slice32/slice76/slice159 value is now combined with slice24 and gated by slice86 as
        // updated in the slice55 group; these values stay in the shared state when the method
        // returns.
        this.state.slice173 = this.state.slice173 & ~this.state.slice24;
        this.state.slice173 = this.state.slice72 ^ this.state.slice173;
        this.state.slice119 = this.state.slice131 & this.state.slice24;
        this.state.slice119 = this.state.slice83 ^ this.state.slice119;
        this.state.slice119 = this.state.slice86 & ~this.state.slice119;
        this.state.slice56 = this.state.slice24 | this.state.slice56;
        this.state.slice81 = this.state.slice24 & ~this.state.slice81;
        this.state.slice81 = this.state.slice94 ^ this.state.slice81;
        this.state.slice131 = this.state.slice131 & this.state.slice24;
        this.state.slice131 = this.state.slice185 ^ this.state.slice131;
        this.state.slice119 = this.state.slice131 ^ this.state.slice119;
        this.state.slice131 = this.state.slice172 & ~this.state.slice24;
        this.state.slice131 = this.state.slice172 ^ this.state.slice131;
        this.state.slice131 = this.state.slice86 & ~this.state.slice131;
        this.state.slice131 = this.state.slice81 ^ this.state.slice131;
        this.state.slice158 = this.state.slice24 & ~this.state.slice158;
        this.state.slice158 = this.state.slice72 ^ this.state.slice158;
        this.state.slice83 = this.state.slice24 & ~this.state.slice83;
        this.state.slice83 = this.state.slice127 ^ this.state.slice83;
        this.state.slice83 = this.state.slice86 & ~this.state.slice83;
        this.state.slice83 = this.state.slice56 ^ this.state.slice83;
        this.state.slice172 = this.state.slice24 & ~this.state.slice172;
        this.state.slice172 = this.state.slice76 ^ this.state.slice172;
        this.state.slice172 = this.state.slice86 & ~this.state.slice172;
        this.state.slice172 = this.state.slice173 ^ this.state.slice172;
        this.state.slice97 = this.state.slice97 ^ this.state.slice24;
        this.state.slice173 = this.state.slice24 & ~this.state.slice6;
        this.state.slice173 = this.state.slice76 ^ this.state.slice173;
        this.state.slice173 = this.state.slice173 & this.state.slice86;
        this.state.slice173 = this.state.slice97 ^ this.state.slice173;
        this.state.slice6 = this.state.slice24 | this.state.slice6;
        this.state.slice6 = this.state.slice72 ^ this.state.slice6;
        this.state.slice6 = this.state.slice86 & ~this.state.slice6;
        this.state.slice72 = this.state.slice32 | this.state.slice24;
        this.state.slice58 = this.state.slice58 & this.state.slice24;
        this.state.slice58 = this.state.slice183 ^ this.state.slice58;
        this.state.slice58 = this.state.slice86 & ~this.state.slice58;
        this.state.slice58 = this.state.slice158 ^ this.state.slice58;
        this.state.slice158 = this.state.slice24 & ~this.state.slice32;
        this.state.slice60 = this.state.slice60 & this.state.slice24;
        this.state.slice60 = this.state.slice32 ^ this.state.slice60;
        this.state.slice6 = this.state.slice60 ^ this.state.slice6;
        this.state.slice60 = this.state.slice24 & ~this.state.slice32;
        // slice93 ends as slice44 ^ slice168 ^ (~slice161 & (slice93 ^ slice136 ^ (slice117 &
        // slice175))), where slice168 has just absorbed slice64 and slice44 is the value from the
        // slice44 update.
        this.state.slice175 = this.state.slice117 & this.state.slice175;
        this.state.slice175 = this.state.slice136 ^ this.state.slice175;
        this.state.slice93 = this.state.slice175 ^ this.state.slice93;
        this.state.slice93 = this.state.slice93 & ~this.state.slice161;
        this.state.slice64 = this.state.slice117 & ~this.state.slice64;
        this.state.slice64 = this.state.slice167 ^ this.state.slice64;
        this.state.slice168 = this.state.slice64 ^ this.state.slice168;
        this.state.slice93 = this.state.slice168 ^ this.state.slice93;
        this.state.slice93 = this.state.slice93 ^ this.state.slice44;
        // slice122 becomes slice102 ^ (slice44 & ~slice122), with slice102 still slice44 ^
        // slice132; the chain through slice114, slice71 and slice95 then updates slice115.
        this.state.slice122 = this.state.slice44 & ~this.state.slice122;
        this.state.slice122 = this.state.slice102 ^ this.state.slice122;
        this.state.slice114 = this.state.slice122 ^ this.state.slice114;
        this.state.slice71 = this.state.slice114 ^ this.state.slice71;
        this.state.slice95 = this.state.slice71 ^ this.state.slice95;
        this.state.slice115 = this.state.slice95 ^ this.state.slice115;
        // From here slice115 and slice9 select with slice134, masked by slice63 and gated by
        // slice89 and slice112, and the results update slice30, slice40, slice12 and slice26. For
        // slice9=0, slice115=1, both slice9 & ~slice115 and slice115 & slice9 are 0.
        this.state.slice95 = this.state.slice9 & ~this.state.slice115;
        this.state.slice71 = this.state.slice134 & this.state.slice95;
        this.state.slice114 = this.state.slice115 & this.state.slice9;
        this.state.slice102 = this.state.slice134 & this.state.slice114;
        this.state.slice102 = this.state.slice95 ^ this.state.slice102;
        this.state.slice102 = this.state.slice63 | this.state.slice102;
        this.state.slice95 = this.state.slice9 | this.state.slice115;
        this.state.slice95 = this.state.slice134 & ~this.state.slice95;
        this.state.slice95 = this.state.slice95 & this.state.slice63;
        // slice95 picks up slice100, still slice9 ^ slice134 from the slice9 update.
        this.state.slice95 = this.state.slice100 ^ this.state.slice95;
        this.state.slice100 = this.state.slice115 & ~this.state.slice9;
        this.state.slice44 = this.state.slice134 & this.state.slice100;
        this.state.slice44 = this.state.slice100 ^ this.state.slice44;
        this.state.slice44 = this.state.slice44 & this.state.slice63;
        this.state.slice71 = this.state.slice100 ^ this.state.slice71;
        this.state.slice168 = this.state.slice63 | this.state.slice71;
        this.state.slice71 = this.state.slice71 & this.state.slice63;
        this.state.slice100 = this.state.slice9 | this.state.slice100;
        this.state.slice64 = this.state.slice134 & this.state.slice100;
        this.state.slice64 = this.state.slice114 ^ this.state.slice64;
        this.state.slice71 = this.state.slice64 ^ this.state.slice71;
        this.state.slice100 = this.state.slice100 ^ this.state.slice134;
        this.state.slice100 = this.state.slice63 & this.state.slice100;
        this.state.slice100 = this.state.slice142 ^ this.state.slice100;
        this.state.slice100 = this.state.slice89 & ~this.state.slice100;
        this.state.slice142 = this.state.slice115 & ~this.state.slice63;
        this.state.slice142 = this.state.slice148 ^ this.state.slice142;
        this.state.slice142 = this.state.slice89 & ~this.state.slice142;
        this.state.slice142 = this.state.slice71 ^ this.state.slice142;
        this.state.slice142 = this.state.slice142 & ~this.state.slice112;
        // slice71 = slice115 ^ slice9 is XORed into slice144, which has held slice134 & ~slice9 &
        // slice63 since slice9 was updated.
        this.state.slice71 = this.state.slice115 ^ this.state.slice9;
        this.state.slice144 = this.state.slice71 ^ this.state.slice144;
        this.state.slice144 = this.state.slice89 & this.state.slice144;
        this.state.slice144 = this.state.slice95 ^ this.state.slice144;
        this.state.slice95 = this.state.slice134 & ~this.state.slice71;
        this.state.slice95 = this.state.slice9 ^ this.state.slice95;
        this.state.slice148 = this.state.slice63 | this.state.slice95;
        this.state.slice95 = this.state.slice63 | this.state.slice95;
        this.state.slice64 = this.state.slice134 & ~this.state.slice71;
        this.state.slice64 = this.state.slice115 ^ this.state.slice64;
        this.state.slice95 = this.state.slice64 ^ this.state.slice95;
        this.state.slice95 = this.state.slice89 & ~this.state.slice95;
        this.state.slice95 = this.state.slice168 ^ this.state.slice95;
        this.state.slice95 = this.state.slice95 & ~this.state.slice112;
        this.state.slice168 = this.state.slice134 & ~this.state.slice71;
        this.state.slice168 = this.state.slice63 | this.state.slice168;
        this.state.slice114 = this.state.slice134 & ~this.state.slice115;
        this.state.slice114 = this.state.slice71 ^ this.state.slice114;
        this.state.slice114 = this.state.slice114 ^ this.state.slice63;
        // slice138 still holds slice134 & ~slice9; after XORing slice115 it joins slice102 and
        // slice19 (the slice89-gated value from the slice9 part), leading through slice95 to the
        // update of slice30.
        this.state.slice138 = this.state.slice115 ^ this.state.slice138;
        this.state.slice102 = this.state.slice138 ^ this.state.slice102;
        this.state.slice19 = this.state.slice102 ^ this.state.slice19;
        this.state.slice95 = this.state.slice19 ^ this.state.slice95;
        this.state.slice30 = this.state.slice95 ^ this.state.slice30;
        // slice17 (slice22 ^ (slice14 & slice187)) is cleared wherever the new slice30 is 1.
        this.state.slice17 = this.state.slice17 & ~this.state.slice30;
        this.state.slice95 = this.state.slice89 & this.state.slice138;
        this.state.slice95 = this.state.slice114 ^ this.state.slice95;
        this.state.slice142 = this.state.slice95 ^ this.state.slice142;
        // slice40 changes here; the slice40/slice24/slice32 functions that follow use the new
        // slice40 and slice24.
        this.state.slice40 = this.state.slice142 ^ this.state.slice40;
        this.state.slice142 = this.state.slice40 ^ this.state.slice24;
        this.state.slice95 = this.state.slice32 | this.state.slice40;
        this.state.slice95 = this.state.slice142 ^ this.state.slice95;
        // slice114 = slice40 & ~slice24, and slice19, slice102 and slice183 all start from
        // slice114 & ~slice32; slice167 = slice24 | slice114 equals slice24 | slice40.
        this.state.slice114 = this.state.slice40 & ~this.state.slice24;
        this.state.slice19 = this.state.slice114 & ~this.state.slice32;
        this.state.slice102 = this.state.slice114 & ~this.state.slice32;
        this.state.slice167 = this.state.slice24 | this.state.slice114;
        this.state.slice175 = this.state.slice167 & ~this.state.slice32;
        this.state.slice136 = this.state.slice167 & ~this.state.slice32;
        this.state.slice136 = this.state.slice24 ^ this.state.slice136;
        this.state.slice60 = this.state.slice114 ^ this.state.slice60;
        this.state.slice183 = this.state.slice114 & ~this.state.slice32;
        this.state.slice183 = this.state.slice24 ^ this.state.slice183;
        this.state.slice97 = this.state.slice40 | this.state.slice24;
        this.state.slice72 = this.state.slice97 ^ this.state.slice72;
        this.state.slice97 = this.state.slice40 & ~this.state.slice32;
        // slice56 = slice24 & ~slice40, so slice127 = slice24 & ~slice56 equals slice24 & slice40;
        // slice24=1, slice40=1 gives slice56=0 and slice127=1.
        this.state.slice56 = this.state.slice24 & ~this.state.slice40;
        this.state.slice102 = this.state.slice56 ^ this.state.slice102;
        this.state.slice127 = this.state.slice24 & ~this.state.slice56;
        this.state.slice175 = this.state.slice127 ^ this.state.slice175;
        this.state.slice81 = this.state.slice32 | this.state.slice127;
        this.state.slice81 = this.state.slice56 ^ this.state.slice81;
        this.state.slice185 = this.state.slice56 & ~this.state.slice32;
        this.state.slice185 = this.state.slice167 ^ this.state.slice185;
        this.state.slice167 = this.state.slice56 ^ this.state.slice32;
        // slice94 = slice40 ^ (slice40 & ~slice32), which equals slice40 & slice32.
        this.state.slice94 = this.state.slice40 & ~this.state.slice32;
        this.state.slice94 = this.state.slice40 ^ this.state.slice94;
        this.state.slice171 = this.state.slice40 & this.state.slice24;
        this.state.slice171 = this.state.slice171 & ~this.state.slice32;
        this.state.slice171 = this.state.slice127 ^ this.state.slice171;
        // slice148 and slice168 are each combined with slice138, gated by slice89 and slice112,
        // and XORed with slice144 to update slice12.
        this.state.slice148 = this.state.slice138 ^ this.state.slice148;
        this.state.slice148 = this.state.slice89 & this.state.slice148;
        this.state.slice168 = this.state.slice138 ^ this.state.slice168;
        this.state.slice148 = this.state.slice168 ^ this.state.slice148;
        this.state.slice148 = this.state.slice148 | this.state.slice112;
        this.state.slice148 = this.state.slice144 ^ this.state.slice148;
        this.state.slice12 = this.state.slice148 ^ this.state.slice12;
        // A second slice148 chain, using slice71 and slice100 rebuilt from slice115, slice134 and
        // slice63, updates slice26.
        this.state.slice148 = this.state.slice134 & this.state.slice115;
        this.state.slice148 = this.state.slice71 ^ this.state.slice148;
        this.state.slice71 = this.state.slice63 & this.state.slice148;
        this.state.slice71 = this.state.slice138 ^ this.state.slice71;
        this.state.slice100 = this.state.slice71 ^ this.state.slice100;
        this.state.slice148 = this.state.slice63 & ~this.state.slice148;
        this.state.slice148 = this.state.slice64 ^ this.state.slice148;
        this.state.slice148 = this.state.slice89 & this.state.slice148;
        this.state.slice148 = this.state.slice44 ^ this.state.slice148;
        this.state.slice148 = this.state.slice112 | this.state.slice148;
        this.state.slice148 = this.state.slice100 ^ this.state.slice148;
        this.state.slice26 = this.state.slice148 ^ this.state.slice26;
        // With slice26 updated, the final group uses the slice4/slice50 pair values and the second
        // slice42 value. slice148 = slice42 & ~(slice4 & ~slice26): for slice4=1, slice26=0,
        // slice42=1 the inner term is 1 and slice148 becomes 0.
        this.state.slice148 = this.state.slice26 & this.state.slice4;
        this.state.slice148 = this.state.slice4 ^ this.state.slice148;
        this.state.slice148 = this.state.slice42 & ~this.state.slice148;
        this.state.slice100 = this.state.slice26 & this.state.slice180;
        this.state.slice100 = this.state.slice4 ^ this.state.slice100;
        this.state.slice44 = this.state.slice42 & ~this.state.slice100;
        this.state.slice100 = this.state.slice42 & ~this.state.slice100;
        // slice64 = slice42 & ~(slice4 ^ slice26), and slice71 = slice139 ^ (slice26 & slice139)
        // equals (slice50 ^ slice4) & ~slice26.
        this.state.slice64 = this.state.slice4 ^ this.state.slice26;
        this.state.slice64 = this.state.slice42 & ~this.state.slice64;
        this.state.slice71 = this.state.slice26 & this.state.slice139;
        this.state.slice71 = this.state.slice139 ^ this.state.slice71;
        this.state.slice138 = this.state.slice42 & ~this.state.slice26;
        this.state.slice144 = this.state.slice26 & this.state.slice4;
        this.state.slice144 = this.state.slice186 ^ this.state.slice144;
        this.state.slice144 = this.state.slice42 & ~this.state.slice144;
        this.state.slice168 = this.state.slice26 & ~this.state.slice180;
        this.state.slice168 = this.state.slice181 ^ this.state.slice168;
        this.state.slice138 = this.state.slice168 ^ this.state.slice138;
        this.state.slice148 = this.state.slice168 ^ this.state.slice148;
        // Terms masked by ~slice124 or ORed with slice124 here use slice124 as updated from
        // slice183 in the slice55 group.
        this.state.slice148 = this.state.slice148 & ~this.state.slice124;
        this.state.slice168 = this.state.slice26 & ~this.state.slice4;
        this.state.slice168 = this.state.slice181 ^ this.state.slice168;
        this.state.slice168 = this.state.slice42 & this.state.slice168;
        this.state.slice127 = this.state.slice26 & this.state.slice181;
        this.state.slice127 = this.state.slice181 ^ this.state.slice127;
        this.state.slice174 = this.state.slice26 & ~this.state.slice181;
        this.state.slice174 = this.state.slice50 ^ this.state.slice174;
        this.state.slice64 = this.state.slice174 ^ this.state.slice64;
        this.state.slice64 = this.state.slice64 & ~this.state.slice124;
        // slice68 holds slice4 | slice50, so this gives slice26 & ~slice4 & ~slice50, which is
        // then cleared where slice42 is 1 and forced to 1 where slice124 is 1.
        this.state.slice68 = this.state.slice26 & ~this.state.slice68;
        this.state.slice68 = this.state.slice68 & ~this.state.slice42;
        this.state.slice68 = this.state.slice124 | this.state.slice68;
        this.state.slice68 = this.state.slice138 ^ this.state.slice68;
        this.state.slice138 = this.state.slice26 & this.state.slice50;
        this.state.slice138 = this.state.slice186 ^ this.state.slice138;
        this.state.slice138 = this.state.slice42 & ~this.state.slice138;
        this.state.slice174 = this.state.slice26 & this.state.slice4;
        this.state.slice174 = this.state.slice42 & ~this.state.slice174;
        this.state.slice174 = this.state.slice71 ^ this.state.slice174;
        this.state.slice174 = this.state.slice174 & ~this.state.slice124;
        // slice177 = slice4 ^ (slice26 & ~slice181) updates slice1 (slice42 & ~slice180), and the
        // last step XORs that into slice74, which has held slice124 | (slice50 ^ (slice42 &
        // ~slice186)) since slice42 was updated.
        this.state.slice177 = this.state.slice26 & ~this.state.slice181;
        this.state.slice177 = this.state.slice4 ^ this.state.slice177;
        this.state.slice1 = this.state.slice177 ^ this.state.slice1;
        this.state.slice74 = this.state.slice1 ^ this.state.slice74;
    }
}
