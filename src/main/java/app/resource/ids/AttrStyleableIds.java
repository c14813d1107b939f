/*
 * Holds two tables of fixed numbers: named int constants, all between 0 and 62, and named int
 * arrays of large values, each array in strictly ascending order. Nothing here computes anything,
 * and no field refers to another; other code reads the fields directly. The int fields are
 * compile-time constants that Java copies into every class reading them, while each array is built
 * once, when this class is first initialized. Many small values repeat under different names, so a
 * value alone does not tell which constant it came from.
 */
package app.resource.ids;

/**
 * Attribute/styleable numeric ids
 */
public final class AttrStyleableIds {
    /**
     * Each int here is a compile-time constant, so javac copies its literal value into any class
     * that reads it; after a value is changed, every reader must be recompiled, or it keeps the
     * old number.
     */
    public final static int attrA = 3;
    /**
     * Uppercase suffix-0 constants stay between 0 and 3 and restart at 0 many times; for example,
     * attrR0 to attrU0 run 0, 1, 2, 3.
     */
    public final static int attrA0 = 0;
    /**
     * attrA1 equals attrA3 (both 5), and attrA equals attrF (both 3); because values repeat like
     * this, a value cannot be mapped back to one name, and two such constants cannot both be case
     * labels in one switch, since Java rejects duplicate labels.
     */
    public final static int attrA1 = 5;
    /**
     * attrA2 to attrF2 count 8 to 13, while later suffix-2 constants restart at 0 at attrH2,
     * attrJ2, attrL2 and attrW2, so the suffix does not mark one continuous sequence.
     */
    public final static int attrA2 = 8;
    /**
     * The suffix-3 uppercase constants rise by one per letter from attrA3 = 5 to attrZ3, so attrZ3
     * = 5 + 25 = 30.
     */
    public final static int attrA3 = 5;
    /**
     * attrA4 to attrD4, 59 to 62, carry on the suffix-4 count after attrLowerZ4 = 58, and 62 is
     * the largest value in the class; attrF4, attrG4 and attrH4 start again at 0, 1 and 2.
     */
    public final static int attrA4 = 59;
    public final static int attrB1 = 6;
    public final static int attrB2 = 9;
    public final static int attrB3 = 6;
    public final static int attrB4 = 60;
    /**
     * The bare uppercase constants climb by one per letter from attrC = 0 to attrZ = 23, so attrM
     * = 0 + 10 = 10; attrA stands outside this run at 3.
     */
    public final static int attrC = 0;
    public final static int attrC0 = 0;
    public final static int attrC1 = 7;
    public final static int attrC2 = 10;
    public final static int attrC3 = 7;
    public final static int attrC4 = 61;
    public final static int attrD = 1;
    public final static int attrD0 = 1;
    public final static int attrD1 = 8;
    public final static int attrD2 = 11;
    public final static int attrD3 = 8;
    public final static int attrD4 = 62;
    public final static int attrE = 2;
    public final static int attrE2 = 12;
    public final static int attrE3 = 9;
    public final static int attrF = 3;
    public final static int attrF0 = 0;
    /**
     * attrF1 to attrO1 count 0 to 9, then attrQ1 to attrW1 count 0 to 6 again, before attrX1 and
     * attrY1 jump to 10 and 11.
     */
    public final static int attrF1 = 0;
    public final static int attrF2 = 13;
    public final static int attrF3 = 10;
    public final static int attrF4 = 0;
    public final static int attrG = 4;
    public final static int attrG0 = 1;
    public final static int attrG1 = 1;
    public final static int attrG3 = 11;
    public final static int attrG4 = 1;
    public final static int attrH = 5;
    public final static int attrH1 = 2;
    public final static int attrH2 = 0;
    public final static int attrH3 = 12;
    public final static int attrH4 = 2;
    public final static int attrI = 6;
    public final static int attrI0 = 0;
    public final static int attrI1 = 3;
    public final static int attrI3 = 13;
    public final static int attrJ = 7;
    public final static int attrJ1 = 4;
    public final static int attrJ2 = 0;
    public final static int attrJ3 = 14;
    public final static int attrK = 8;
    public final static int attrK0 = 0;
    public final static int attrK1 = 5;
    public final static int attrK3 = 15;
    public final static int attrL = 9;
    public final static int attrL0 = 1;
    public final static int attrL1 = 6;
    public final static int attrL2 = 0;
    public final static int attrL3 = 16;
    public final static int attrM = 10;
    public final static int attrM1 = 7;
    public final static int attrM2 = 1;
    public final static int attrM3 = 17;
    public final static int attrN = 11;
    public final static int attrN0 = 0;
    public final static int attrN1 = 8;
    public final static int attrN2 = 2;
    public final static int attrN3 = 18;
    public final static int attrO = 12;
    public final static int attrO0 = 1;
    public final static int attrO1 = 9;
    public final static int attrO2 = 3;
    public final static int attrO3 = 19;
    public final static int attrP = 13;
    public final static int attrP0 = 2;
    public final static int attrP2 = 4;
    public final static int attrP3 = 20;
    public final static int attrQ = 14;
    public final static int attrQ1 = 0;
    public final static int attrQ2 = 5;
    public final static int attrQ3 = 21;
    public final static int attrR = 15;
    public final static int attrR0 = 0;
    public final static int attrR1 = 1;
    public final static int attrR2 = 6;
    public final static int attrR3 = 22;
    public final static int attrS = 16;
    /**
     * public static final and final static are the same modifiers in a different order, and Java
     * treats both declarations alike.
     */
    public static final int attrS0 = 1;
    public final static int attrS1 = 2;
    public final static int attrS2 = 7;
    public final static int attrS3 = 23;
    public final static int attrT = 17;
    public final static int attrT0 = 2;
    public final static int attrT1 = 3;
    public final static int attrT2 = 8;
    public final static int attrT3 = 24;
    public final static int attrU = 18;
    public final static int attrU0 = 3;
    public final static int attrU1 = 4;
    public final static int attrU2 = 9;
    public final static int attrU3 = 25;
    public final static int attrV = 19;
    public final static int attrV1 = 5;
    public final static int attrV3 = 26;
    public final static int attrW = 20;
    public final static int attrW0 = 0;
    public final static int attrW1 = 6;
    public final static int attrW2 = 0;
    public final static int attrW3 = 27;
    public final static int attrX = 21;
    public final static int attrX1 = 10;
    public final static int attrX2 = 1;
    public final static int attrX3 = 28;
    public final static int attrY = 22;
    public final static int attrY0 = 0;
    public final static int attrY1 = 11;
    public final static int attrY2 = 2;
    public final static int attrY3 = 29;
    public final static int attrZ = 23;
    public final static int attrZ0 = 1;
    public final static int attrZ2 = 3;
    public final static int attrZ3 = 30;

    /**
     * attrLowerA0 = 24 continues straight after attrZ = 23; the lowercase suffix-0 run climbs by
     * one to 37 at attrLowerN0 and goes on from 39 at attrLowerO0 to 41 at attrLowerQ0.
     */
    public static final int attrLowerA0 = 24;
    /**
     * Lowercase suffix-1 constants count from attrLowerA1 = 2 to attrLowerO1 = 16, step to 19 at
     * attrLowerP1 and 20 at attrLowerQ1, and restart at 0 with attrLowerS1.
     */
    public final static int attrLowerA1 = 2;
    public final static int attrLowerA2 = 0;
    public final static int attrLowerA3 = 4;
    /**
     * attrLowerA4 = 31 starts a suffix-4 count that runs to attrLowerV4 = 52, goes on from
     * attrLowerW4 = 55 to attrLowerZ4 = 58, and is continued by attrA4 = 59.
     */
    public final static int attrLowerA4 = 31;
    /**
     * Bare lowercase constants form three counts that each start at 0: attrLowerB to attrLowerI
     * give 0 to 7, attrLowerK and attrLowerL give 0 and 1, and attrLowerN to attrLowerY give 0 to
     * 11, twelve letters from N.
     */
    public final static int attrLowerB = 0;
    public final static int attrLowerB0 = 25;
    public final static int attrLowerB1 = 3;
    public final static int attrLowerB2 = 1;
    public final static int attrLowerB3 = 5;
    public final static int attrLowerB4 = 32;
    public final static int attrLowerC = 1;
    public final static int attrLowerC0 = 26;
    public final static int attrLowerC1 = 4;
    public final static int attrLowerC3 = 6;
    public final static int attrLowerC4 = 33;
    public final static int attrLowerD = 2;
    public final static int attrLowerD0 = 27;
    public final static int attrLowerD1 = 5;
    public final static int attrLowerD2 = 0;
    public final static int attrLowerD3 = 7;
    public final static int attrLowerD4 = 34;
    public final static int attrLowerE = 3;
    public final static int attrLowerE0 = 28;
    public final static int attrLowerE1 = 6;
    public final static int attrLowerE2 = 1;
    public final static int attrLowerE4 = 35;
    public final static int attrLowerF = 4;
    public final static int attrLowerF0 = 29;
    public final static int attrLowerF1 = 7;
    public final static int attrLowerF3 = 0;
    public final static int attrLowerF4 = 36;
    public final static int attrLowerG = 5;
    public final static int attrLowerG0 = 30;
    public final static int attrLowerG1 = 8;
    public final static int attrLowerG2 = 0;
    public final static int attrLowerG3 = 1;
    public final static int attrLowerG4 = 37;
    public final static int attrLowerH = 6;
    public final static int attrLowerH0 = 31;
    public final static int attrLowerH1 = 9;
    public final static int attrLowerH2 = 1;
    public final static int attrLowerH3 = 2;
    public final static int attrLowerH4 = 38;
    public final static int attrLowerI = 7;
    public final static int attrLowerI0 = 32;
    public final static int attrLowerI1 = 10;
    public final static int attrLowerI3 = 3;
    public final static int attrLowerI4 = 39;
    public final static int attrLowerJ0 = 33;
    public final static int attrLowerJ1 = 11;
    public final static int attrLowerJ2 = 0;
    public final static int attrLowerJ3 = 4;
    public final static int attrLowerJ4 = 40;
    public final static int attrLowerK = 0;
    public final static int attrLowerK0 = 34;
    public final static int attrLowerK1 = 12;
    public final static int attrLowerK2 = 1;
    public final static int attrLowerK3 = 5;
    public final static int attrLowerK4 = 41;
    public final static int attrLowerL = 1;
    public final static int attrLowerL0 = 35;
    public final static int attrLowerL1 = 13;
    public final static int attrLowerL2 = 2;
    public final static int attrLowerL3 = 6;
    public final static int attrLowerL4 = 42;
    public final static int attrLowerM0 = 36;
    public final static int attrLowerM1 = 14;
    public final static int attrLowerM3 = 7;
    public final static int attrLowerM4 = 43;
    public final static int attrLowerN = 0;
    public final static int attrLowerN0 = 37;
    public final static int attrLowerN1 = 15;
    public final static int attrLowerN2 = 0;
    public final static int attrLowerN3 = 8;
    public final static int attrLowerN4 = 44;
    public final static int attrLowerO = 1;
    public final static int attrLowerO0 = 39;
    public final static int attrLowerO1 = 16;
    public final static int attrLowerO2 = 1;
    public final static int attrLowerO3 = 9;
    public final static int attrLowerO4 = 45;
    public final static int attrLowerP = 2;
    public final static int attrLowerP0 = 40;
    public final static int attrLowerP1 = 19;
    public static final int attrLowerP2 = 2;
    public final static int attrLowerP3 = 10;
    public final static int attrLowerP4 = 46;
    public final static int attrLowerQ = 3;
    public final static int attrLowerQ0 = 41;
    public final static int attrLowerQ1 = 20;
    public final static int attrLowerQ3 = 12;
    public final static int attrLowerQ4 = 47;
    public final static int attrLowerR = 4;
    public final static int attrLowerR2 = 0;
    public final static int attrLowerR3 = 14;
    public final static int attrLowerR4 = 48;
    public final static int attrLowerS = 5;
    /**
     * attrLowerS0 to attrLowerY0 begin a new count, 0 to 6, separate from the suffix-0 run that
     * reached 41 at attrLowerQ0.
     */
    public final static int attrLowerS0 = 0;
    public final static int attrLowerS1 = 0;
    public final static int attrLowerS4 = 49;
    public final static int attrLowerT = 6;
    public final static int attrLowerT0 = 1;
    public final static int attrLowerT1 = 1;
    public final static int attrLowerT2 = 1;
    public final static int attrLowerT3 = 0;
    public final static int attrLowerT4 = 50;
    public final static int attrLowerU = 7;
    public final static int attrLowerU0 = 2;
    public final static int attrLowerU1 = 2;
    public final static int attrLowerU2 = 2;
    public final static int attrLowerU4 = 51;
    public final static int attrLowerV = 8;
    public final static int attrLowerV0 = 3;
    public final static int attrLowerV2 = 3;
    public final static int attrLowerV3 = 0;
    public final static int attrLowerV4 = 52;
    public final static int attrLowerW = 9;
    public final static int attrLowerW0 = 4;
    public final static int attrLowerW1 = 1;
    public final static int attrLowerW2 = 4;
    public final static int attrLowerW3 = 1;
    public final static int attrLowerW4 = 55;
    public final static int attrLowerX = 10;
    public final static int attrLowerX0 = 5;
    public final static int attrLowerX1 = 2;
    public final static int attrLowerX2 = 5;
    public final static int attrLowerX3 = 2;
    public final static int attrLowerX4 = 56;
    public final static int attrLowerY = 11;
    public final static int attrLowerY0 = 6;
    public final static int attrLowerY1 = 3;
    public final static int attrLowerY2 = 6;
    public final static int attrLowerY3 = 3;
    public final static int attrLowerY4 = 57;
    public final static int attrLowerZ1 = 4;
    public final static int attrLowerZ2 = 7;
    public final static int attrLowerZ3 = 4;
    public final static int attrLowerZ4 = 58;

    /**
     * Every array below is strictly ascending, with no value repeated inside one array, so
     * Arrays.binarySearch gives a correct index on any of them, and an insertion out of order
     * would break such a search. The arrays are not compile-time constants: each is created in the
     * static initializer when the class is first initialized, and reading only the int constants
     * above does not trigger that.
     */
    public final static int[] styleableLowerA = {16842964, 16843919, 16844096, 2130968884, 2130968908, 2130969109,
            2130969110, 2130969335};
    public final static int[] styleableLowerJ = {2130969107, 2130969108};
    public final static int[] styleableLowerM = {16843840, 2130968652, 2130968663, 2130968664, 2130968665, 2130968666,
            2130968667, 2130968669, 2130968670, 2130968671, 2130968967, 2130969291, 2130969294};
    public final static int[] styleableLowerZ = {16843071, 16843072, 2130968703, 2130968704, 2130968705, 2130968707,
            2130968708, 2130968709, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802};
    /**
     * styleableB holds 42 values; 2130969291 and 2130969294 near its end also appear in
     * styleableLowerM, styleableX0, styleableP1, styleableLowerF2 and styleableLowerU3, so one
     * value can belong to several arrays.
     */
    public final static int[] styleableB = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968716, 2130968717, 2130968720, 2130968721, 2130968723, 2130968724, 2130968725, 2130968727,
            2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968738, 2130968739,
            2130968740, 2130968742, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752,
            2130968753, 2130968897, 2130968978, 2130968990, 2130968995, 2130969273, 2130969291, 2130969294,
            2130969300, 2130969415, 2130969419};
    public static final int[] styleableLowerR0 = {2130968715, 2130968734, 2130968735, 2130968736, 2130969289,
            2130969307, 2130969309};
    public static final int[] styleableLowerZ0 = {2130969481};
    public static final int[] styleableB0 = {2130969155, 2130969290};
    public static final int[] styleableE0 = {2130968661, 2130968662};
    /**
     * styleableH0 holds only the first value of styleableE0, 2130968661, but the two are separate
     * arrays.
     */
    public static final int[] styleableH0 = {2130968661};
    public static final int[] styleableJ0 = {2130969030, 2130969113};
    public static final int[] styleableM0 = {16843017, 16843264, 2130968963};
    public static final int[] styleableQ0 = {2130968645, 2130968646, 2130968647, 2130968648};
    public static final int[] styleableV0 = {16843296};
    public final static int[] styleableX0 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652,
            2130968653, 2130968812, 2130968884, 2130968989, 2130968991, 2130968992, 2130968993, 2130968996,
            2130968997, 2130969273, 2130969291, 2130969294, 2130969337, 2130969338};
    public static final int[] styleableLowerR1 = {2130968714, 2130969289, 2130969309};
    public final static int[] styleableLowerV1 = {16843277, 2130968836, 2130968837, 2130968838, 2130968839,
            2130969263, 2130969504, 2130969505, 2130969506};
    public final static int[] styleableE1 = {16843191, 16843192, 16843193, 16843194, 2130969014, 2130969023,
            2130969024, 2130969031, 2130969032, 2130969036};
    /**
     * The missing space in int[]styleableP1 has no effect on the declaration.
     */
    public static final int[]styleableP1 = {16843237, 2130968706, 2130968716, 2130968718, 2130968719, 2130968720,
            2130969273, 2130969291, 2130969294, 2130969331, 2130969337, 2130969338};
    /**
     * styleableZ1 and styleableLowerC2 hold the same two values yet are separate objects, so ==
     * between them is false while Arrays.equals is true, and writing to one leaves the other
     * unchanged.
     */
    public final static int[] styleableZ1 = {2130968701, 2130969479};
    public final static int[] styleableLowerC2 = {2130968701, 2130969479};
    public final static int[] styleableLowerF2 = {2130969291, 2130969294};
    /**
     * styleableLowerI2 and styleableLowerM2 differ only in their first value; both end with
     * 16844159 and 2130969112.
     */
    public final static int[] styleableLowerI2 = {16843958, 16844159, 2130969112};
    public final static int[] styleableLowerM2 = {16842804, 16844159, 2130969112};
    public final static int[] styleableLowerQ2 = {2130969193};
    public final static int[] styleableLowerS2 = {16843065, 2130968744, 2130968745, 2130968969, 2130969001,
            2130969002, 2130969003, 2130969004, 2130969005, 2130969009, 2130969114, 2130969171, 2130969298,
            2130969462};
    public final static int[] styleableG2 = {2130969155};
    public final static int[] styleableI2 = {2130968668};
    public final static int[] styleableK2 = {2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968813,
            2130968814, 2130968815, 2130968816, 2130968817};
    public static final int[] styleableV2 = {16843039, 2130968610, 2130968629, 2130968649, 2130968652, 2130968653,
            2130968884, 2130969159};
    public final static int[] styleableLowerE3 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968953, 2130968961, 2130969390,
            2130969418};
    public final static int[] styleableLowerS3 = {2130969416};
    /**
     * styleableLowerU3 is the longest array, with 63 values at indices 0 to 62.
     */
    public static final int[] styleableLowerU3 = {16842766, 16842906, 16843088, 2130968678, 2130968679, 2130968680,
            2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688,
            2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968889, 2130968890,
            2130968891, 2130968892, 2130968893, 2130968894, 2130968900, 2130968901, 2130968902, 2130968903,
            2130968904, 2130968905, 2130968906, 2130968909, 2130968974, 2130968975, 2130968976, 2130968977,
            2130968981, 2130968982, 2130968983, 2130968984, 2130969220, 2130969221, 2130969222, 2130969223,
            2130969224, 2130969234, 2130969235, 2130969236, 2130969252, 2130969253, 2130969254, 2130969291,
            2130969294, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969345, 2130969346,
            2130969347};
    /**
     * styleableE4 starts with 16842804, the same first value as styleableB and styleableLowerM2.
     */
    public final static int[] styleableE4 = {16842804, 2130968895, 2130968896};

    /**
     * The private constructor, along with the final class, means no instance or subclass can
     * exist; every member is static.
     */
    private AttrStyleableIds() {}
}
