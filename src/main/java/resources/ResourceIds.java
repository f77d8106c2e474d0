/*
 * Holds a fixed table of public static final values: a long series of small int constants, each
 * between 0x00 and 0x47, followed by int arrays whose entries are large positive numbers. No
 * method reads or writes any of it; other code reaches each value by field name. The int fields
 * are compile-time constants, so classes that use them copy the value in when they are compiled,
 * and changing one here means rebuilding those classes. Each array is built once, when the class
 * initializes, and every caller shares that one array object. Many int constants share a value,
 * and several arrays repeat or contain the contents of others, so neither a value nor a set of
 * contents identifies a single field.
 */
package resources;

/**
 * Final and made up only of static members, so it cannot be extended and no caller needs an
 * instance; since no constructor is written, Java still supplies a public no-argument one. The int
 * fields appear in name order, capitals before lowercase, and within one digit suffix their values
 * mostly climb by one from field to field. That is how the runs described below can be followed.
 */
public final class ResourceIds {

    /**
     * Part of the run for names ending in 0 that starts at ido0 with 0x00 and reaches idz0 at
     * 0x0b. This field continues it at 0x0c, and the run goes on without a gap to idJ0 at 0x15.
     */
    public static final int idA0 = 0x0c;

    /**
     * Continues the run for names ending in 1 from idz1 at 0x23. The next value, 0x25, belongs to
     * idB1, and 0x26 is skipped before idC1 at 0x27.
     */
    public static final int idA1 = 0x24;

    /**
     * Starts a short run, idA4 to idE4, holding 0 to 4. More than thirty fields in this class also
     * hold 0x00, idB3 and idG among them. Two of them therefore cannot both be case labels in one
     * switch, because Java rejects duplicate case constants when it compiles.
     */
    public static final int idA4 = 0x00;

    /**
     * Continues the run for names ending in 6 that begins with idt6 at 0x00 and climbs by one to
     * idz6 at 0x06. idB6 and idC6 follow at 0x08 and 0x09, closing the run.
     */
    public static final int idA6 = 0x07;

    /**
     * Belongs to the run that starts at idr7 with 0x00. After idB7 at 0x0a the values jump by two,
     * to 0x0c for idC7 and 0x0e for idD7. This run therefore never holds 0x0b or 0x0d, although
     * other fields do, such as ida7 at 0x0b and idc7 at 0x0d.
     */
    public static final int idA7 = 0x09;

    /**
     * Carries on the longest unbroken climb in the class. ida8 starts it at 0x13, each later
     * lowercase letter adds one up to idz8 at 0x2c, and the capitals resume here. Worked through,
     * idA8 = 0x2c + 1 = 0x2d, which is 45 in decimal.
     */
    public static final int idA8 = 0x2d;

    public static final int idB0 = 0x0d;

    public static final int idB1 = 0x25;

    /**
     * Begins the run idB3 to idK3, which counts from 0x00 to 0x09, one per letter. The next field
     * with this suffix, idM3, starts again at 0x00 rather than going on at 0x0a.
     */
    public static final int idB3 = 0x00;

    public static final int idB4 = 0x01;

    public static final int idB6 = 0x08;

    public static final int idB7 = 0x0a;

    public static final int idB8 = 0x2e;

    public static final int idC0 = 0x0e;

    /**
     * Follows idB1 at 0x25, so 0x26 is missing from this run. idD1 and idE1 go on at 0x28 and
     * 0x29, the highest value held by any name ending in 1.
     */
    public static final int idC1 = 0x27;

    public static final int idC3 = 0x01;

    public static final int idC4 = 0x02;

    public static final int idC6 = 0x09;

    public static final int idC7 = 0x0c;

    public static final int idC8 = 0x2f;

    public static final int idD0 = 0x0f;

    public static final int idD1 = 0x28;

    public static final int idD3 = 0x02;

    public static final int idD4 = 0x03;

    /**
     * Ends the run for names ending in 7 that began at idr7, again two above the field before it.
     * The value 0x0e is also held by idV7, idd7, idC0 and several others.
     */
    public static final int idD7 = 0x0e;

    public static final int idD8 = 0x30;

    public static final int idE0 = 0x10;

    public static final int idE1 = 0x29;

    public static final int idE3 = 0x03;

    public static final int idE4 = 0x04;

    public static final int idE8 = 0x31;

    public static final int idF0 = 0x11;

    public static final int idF3 = 0x04;

    /**
     * One of several names ending in 5 that stand alone at 0x00: idF5, idK5 and idM5 each hold
     * zero. The values only climb from idQ5 on, reaching 0x09 at idZ5.
     */
    public static final int idF5 = 0x00;

    public static final int idF7 = 0x00;

    public static final int idF8 = 0x32;

    /**
     * Opens the run of single-capital names, where idG through idZ hold 0x00 to 0x13 with no gap.
     * Each one's value is its letter's distance from G; for example, idK is four letters past G
     * and holds 0x04, and idZ is nineteen past and holds 0x13.
     */
    public static final int idG = 0x00;

    public static final int idG0 = 0x12;

    public static final int idG3 = 0x05;

    public static final int idG8 = 0x33;

    public static final int idH = 0x01;

    public static final int idH0 = 0x13;

    /**
     * Opens the three-field run idH1, idI1 and idJ1, holding 0 to 2. Two more short runs follow,
     * idL1 with idM1 and idO1 to idQ1, and each of them starts again at 0x00.
     */
    public static final int idH1 = 0x00;

    public static final int idH3 = 0x06;

    public static final int idH7 = 0x00;

    public static final int idH8 = 0x34;

    public static final int idI = 0x02;

    /**
     * Holds 0x14, the same value as ida0, although the two sit in different stretches of the names
     * ending in 0. In the same way, idb0 repeats the 0x15 held by idJ0.
     */
    public static final int idI0 = 0x14;

    public static final int idI1 = 0x01;

    public static final int idI3 = 0x07;

    public static final int idI7 = 0x01;

    public static final int idI8 = 0x35;

    public static final int idJ = 0x03;

    public static final int idJ0 = 0x15;

    public static final int idJ1 = 0x02;

    public static final int idJ3 = 0x08;

    public static final int idJ7 = 0x02;

    public static final int idJ8 = 0x36;

    public static final int idK = 0x04;

    /**
     * Follows idJ0 at 0x15, so 0x16 is skipped between them. At 0x17 it holds the highest value of
     * any name ending in 0.
     */
    public static final int idK0 = 0x17;

    public static final int idK3 = 0x09;

    public static final int idK5 = 0x00;

    public static final int idK7 = 0x03;

    public static final int idK8 = 0x37;

    public static final int idL = 0x05;

    public static final int idL1 = 0x00;

    /**
     * Starts the run idL2 to idQ2, which holds 0 to 5. Names ending in 2 fall into four runs that
     * each start at zero: this one, idS2 to idZ2 up to 0x07, idg2 to idh2, and idp2 to idr2. idk2
     * also holds 0 on its own.
     */
    public static final int idL2 = 0x00;

    /**
     * Begins idL6 to idN6, which hold 0 to 2. idP6 then starts again at 0 and climbs to idZ6 at
     * 0x0a.
     */
    public static final int idL6 = 0x00;

    public static final int idL7 = 0x04;

    public static final int idL8 = 0x38;

    public static final int idM = 0x06;

    public static final int idM1 = 0x01;

    public static final int idM2 = 0x01;

    /**
     * Starts a second run for names ending in 3. idM3 through idT3 count from 0x00 to 0x07, then
     * idU3 and idV3 jump to 0x0b and 0x0c, leaving 0x08 to 0x0a unused in this run.
     */
    public static final int idM3 = 0x00;

    public static final int idM5 = 0x00;

    public static final int idM6 = 0x01;

    public static final int idM7 = 0x05;

    public static final int idM8 = 0x39;

    public static final int idN = 0x07;

    public static final int idN2 = 0x02;

    public static final int idN3 = 0x01;

    public static final int idN6 = 0x02;

    public static final int idN7 = 0x06;

    public static final int idN8 = 0x3a;

    public static final int idO = 0x08;

    /**
     * Out of step with its neighbours: it holds 0x03 while idR0 and idS0, which come later in name
     * order, hold 0x00 and 0x01. idT0 also holds 0x03, so idO0 and idT0 compare equal.
     */
    public static final int idO0 = 0x03;

    public static final int idO1 = 0x00;

    public static final int idO2 = 0x03;

    public static final int idO3 = 0x02;

    public static final int idO7 = 0x07;

    public static final int idO8 = 0x3b;

    public static final int idP = 0x09;

    public static final int idP1 = 0x01;

    public static final int idP2 = 0x04;

    public static final int idP3 = 0x03;

    public static final int idP6 = 0x00;

    public static final int idP7 = 0x08;

    /**
     * Comes right after idO8 at 0x3b, so 0x3c and 0x3d are skipped in the otherwise gapless run of
     * names ending in 8. From here each capital adds one, up to idY8 at 0x47, the largest int
     * constant in the class.
     */
    public static final int idP8 = 0x3e;

    public static final int idQ = 0x0a;

    public static final int idQ1 = 0x02;

    public static final int idQ2 = 0x05;

    public static final int idQ3 = 0x04;

    public static final int idQ5 = 0x00;

    public static final int idQ6 = 0x01;

    public static final int idQ7 = 0x09;

    public static final int idQ8 = 0x3f;

    public static final int idR = 0x0b;

    public static final int idR0 = 0x00;

    public static final int idR3 = 0x05;

    public static final int idR5 = 0x01;

    public static final int idR6 = 0x02;

    public static final int idR7 = 0x0a;

    public static final int idR8 = 0x40;

    /**
     * Holds 0x0c, as idA0, idC7, idV3 and several other fields do. Comparing two of these fields
     * by value therefore cannot tell which one a caller named.
     */
    public static final int idS = 0x0c;

    public static final int idS0 = 0x01;

    public static final int idS2 = 0x00;

    public static final int idS3 = 0x06;

    /**
     * Starts idS4 to idZ4, which count from 0 to 7. ida4 then falls back to 0x03, and idb4 to idg4
     * run 0x04, 0x06, 0x07 and on to 0x0a, leaving out 0x05.
     */
    public static final int idS4 = 0x00;

    public static final int idS5 = 0x02;

    public static final int idS6 = 0x03;

    public static final int idS7 = 0x0b;

    public static final int idS8 = 0x41;

    public static final int idT = 0x0d;

    public static final int idT0 = 0x03;

    public static final int idT2 = 0x01;

    public static final int idT3 = 0x07;

    public static final int idT4 = 0x01;

    public static final int idT5 = 0x03;

    public static final int idT6 = 0x04;

    public static final int idT7 = 0x0c;

    public static final int idT8 = 0x42;

    public static final int idU = 0x0e;

    public static final int idU0 = 0x04;

    public static final int idU2 = 0x02;

    public static final int idU3 = 0x0b;

    public static final int idU4 = 0x02;

    public static final int idU5 = 0x04;

    public static final int idU6 = 0x05;

    public static final int idU7 = 0x0d;

    public static final int idU8 = 0x43;

    public static final int idV = 0x0f;

    public static final int idV0 = 0x05;

    public static final int idV2 = 0x03;

    public static final int idV3 = 0x0c;

    public static final int idV4 = 0x03;

    public static final int idV5 = 0x05;

    public static final int idV6 = 0x06;

    public static final int idV7 = 0x0e;

    public static final int idV8 = 0x44;

    public static final int idW = 0x10;

    public static final int idW0 = 0x06;

    public static final int idW2 = 0x04;

    public static final int idW4 = 0x04;

    public static final int idW5 = 0x06;

    public static final int idW6 = 0x07;

    public static final int idW7 = 0x0f;

    public static final int idW8 = 0x45;

    public static final int idX = 0x11;

    public static final int idX0 = 0x07;

    public static final int idX2 = 0x05;

    /**
     * Starts the names ending in 3 at zero again, for idX3 to idZ3. The lowercase fields that
     * follow begin at ida3 with 0x08 rather than going on from the 0x02 held by idZ3.
     */
    public static final int idX3 = 0x00;

    public static final int idX4 = 0x05;

    public static final int idX5 = 0x07;

    public static final int idX6 = 0x08;

    public static final int idX7 = 0x10;

    public static final int idX8 = 0x46;

    public static final int idY = 0x12;

    public static final int idY0 = 0x08;

    public static final int idY2 = 0x06;

    public static final int idY3 = 0x01;

    public static final int idY4 = 0x06;

    public static final int idY5 = 0x08;

    public static final int idY6 = 0x09;

    public static final int idY7 = 0x11;

    public static final int idY8 = 0x47;

    public static final int idZ = 0x13;

    public static final int idZ0 = 0x09;

    public static final int idZ2 = 0x07;

    public static final int idZ3 = 0x02;

    public static final int idZ4 = 0x07;

    public static final int idZ5 = 0x09;

    public static final int idZ6 = 0x0a;

    public static final int idZ7 = 0x12;

    public static final int ida0 = 0x14;

    /**
     * Starts the long run for names ending in 1. Each lowercase letter after ida1, which holds
     * 0x0a, adds one, so idz1 = 0x0a + 25 = 0x23. The capitals from idA1 onward carry on from
     * there.
     */
    public static final int ida1 = 0x0a;

    public static final int ida3 = 0x08;

    public static final int ida4 = 0x03;

    /**
     * Follows idZ5 (0x09) in name order yet holds 0x08, so the names ending in 5 do not rise
     * steadily across the change from capitals to lowercase. From here they climb by one to idt5
     * at 0x1b, then jump to idu5 at 0x1e.
     */
    public static final int ida5 = 0x08;

    /**
     * Starts a lowercase run ending in 7 that climbs from 0x0b to idp7 at 0x1a. It overlaps the
     * capital run idH7 to idZ7, which covers 0x00 to 0x12, so each value from 0x0b to 0x12 is held
     * by at least two fields.
     */
    public static final int ida7 = 0x0b;

    /**
     * Opens the run for names ending in 8 at 0x13. idZ, idH0, idi7, idj1, idj3 and idl5 hold that
     * same value.
     */
    public static final int ida8 = 0x13;

    /**
     * First of the only three fields ending in 9, ida9, idb9 and idc9, which hold 0, 1 and 2.
     */
    public static final int ida9 = 0x00;

    public static final int idb0 = 0x15;

    public static final int idb1 = 0x0b;

    public static final int idb3 = 0x09;

    public static final int idb4 = 0x04;

    public static final int idb5 = 0x09;

    /**
     * Starts idb6 to idh6, which count from 0 to 6. idi6 then holds 0x09 and idj6 0x0a, so 0x07
     * and 0x08 are skipped in this run.
     */
    public static final int idb6 = 0x00;

    public static final int idb7 = 0x0c;

    public static final int idb8 = 0x14;

    public static final int idb9 = 0x01;

    public static final int idc1 = 0x0c;

    public static final int idc3 = 0x0a;

    public static final int idc4 = 0x06;

    public static final int idc5 = 0x0a;

    public static final int idc6 = 0x01;

    public static final int idc7 = 0x0d;

    public static final int idc8 = 0x15;

    public static final int idc9 = 0x02;

    public static final int idd0 = 0x01;

    public static final int idd1 = 0x0d;

    public static final int idd3 = 0x0b;

    public static final int idd4 = 0x07;

    public static final int idd5 = 0x0b;

    public static final int idd6 = 0x02;

    public static final int idd7 = 0x0e;

    public static final int idd8 = 0x16;

    public static final int ide0 = 0x02;

    public static final int ide1 = 0x0e;

    public static final int ide3 = 0x0c;

    public static final int ide4 = 0x08;

    public static final int ide5 = 0x0c;

    public static final int ide6 = 0x03;

    public static final int ide7 = 0x0f;

    public static final int ide8 = 0x17;

    public static final int idf0 = 0x03;

    public static final int idf1 = 0x0f;

    public static final int idf3 = 0x0d;

    public static final int idf4 = 0x09;

    public static final int idf5 = 0x0d;

    public static final int idf6 = 0x04;

    public static final int idf7 = 0x10;

    public static final int idf8 = 0x18;

    public static final int idg0 = 0x04;

    public static final int idg1 = 0x10;

    public static final int idg2 = 0x00;

    public static final int idg3 = 0x0e;

    public static final int idg4 = 0x0a;

    public static final int idg5 = 0x0e;

    public static final int idg6 = 0x05;

    public static final int idg7 = 0x11;

    public static final int idg8 = 0x19;

    public static final int idh0 = 0x05;

    public static final int idh1 = 0x11;

    public static final int idh2 = 0x01;

    public static final int idh3 = 0x0f;

    public static final int idh5 = 0x0f;

    public static final int idh6 = 0x06;

    public static final int idh7 = 0x12;

    public static final int idh8 = 0x1a;

    public static final int idi0 = 0x06;

    public static final int idi1 = 0x12;

    public static final int idi3 = 0x10;

    public static final int idi5 = 0x10;

    public static final int idi6 = 0x09;

    public static final int idi7 = 0x13;

    public static final int idi8 = 0x1b;

    public static final int idj0 = 0x07;

    public static final int idj1 = 0x13;

    /**
     * Comes after idi3 at 0x10, so this lowercase run ending in 3 skips 0x11 and 0x12. idk3 and
     * idl3 follow at 0x14 and 0x15.
     */
    public static final int idj3 = 0x13;

    public static final int idj5 = 0x11;

    public static final int idj6 = 0x0a;

    public static final int idj7 = 0x14;

    public static final int idj8 = 0x1c;

    public static final int idk0 = 0x08;

    public static final int idk1 = 0x14;

    public static final int idk2 = 0x00;

    public static final int idk3 = 0x14;

    public static final int idk4 = 0x00;

    public static final int idk5 = 0x12;

    public static final int idk7 = 0x15;

    public static final int idk8 = 0x1d;

    /**
     * Starts the lowercase single-letter run, idl through idt, which holds 0 to 8. Each letter
     * adds one, so ids, six letters after idl, holds 0x06 + 1 = 0x07.
     */
    public static final int idl = 0x00;

    public static final int idl1 = 0x15;

    public static final int idl3 = 0x15;

    public static final int idl4 = 0x01;

    public static final int idl5 = 0x13;

    /**
     * Begins at 0x02 rather than zero and climbs by one to idp6 at 0x06. idt6 then starts again at
     * 0x00.
     */
    public static final int idl6 = 0x02;

    public static final int idl7 = 0x16;

    public static final int idl8 = 0x1e;

    public static final int idm = 0x01;

    public static final int idm1 = 0x16;

    public static final int idm5 = 0x14;

    public static final int idm6 = 0x03;

    public static final int idm7 = 0x17;

    public static final int idm8 = 0x1f;

    public static final int idn = 0x02;

    public static final int idn1 = 0x17;

    public static final int idn3 = 0x00;

    public static final int idn4 = 0x00;

    public static final int idn5 = 0x15;

    public static final int idn6 = 0x04;

    public static final int idn7 = 0x18;

    public static final int idn8 = 0x20;

    public static final int ido = 0x03;

    /**
     * Opens the run for names ending in 0 that goes through the rest of the lowercase letters and
     * into the capitals. It reaches idJ0 at 0x15 without a gap, because A follows z at 0x0c and J
     * is nine capitals later.
     */
    public static final int ido0 = 0x00;

    public static final int ido1 = 0x18;

    public static final int ido3 = 0x01;

    public static final int ido4 = 0x01;

    public static final int ido5 = 0x16;

    public static final int ido6 = 0x05;

    public static final int ido7 = 0x19;

    public static final int ido8 = 0x21;

    public static final int idp = 0x04;

    public static final int idp0 = 0x01;

    public static final int idp1 = 0x19;

    public static final int idp2 = 0x00;

    public static final int idp3 = 0x02;

    public static final int idp5 = 0x17;

    public static final int idp6 = 0x06;

    public static final int idp7 = 0x1a;

    public static final int idp8 = 0x22;

    public static final int idq = 0x05;

    public static final int idq0 = 0x02;

    public static final int idq1 = 0x1a;

    public static final int idq2 = 0x01;

    public static final int idq3 = 0x03;

    public static final int idq5 = 0x18;

    public static final int idq8 = 0x23;

    public static final int idr = 0x06;

    public static final int idr0 = 0x03;

    public static final int idr1 = 0x1b;

    public static final int idr2 = 0x02;

    public static final int idr4 = 0x00;

    public static final int idr5 = 0x19;

    public static final int idr7 = 0x00;

    public static final int idr8 = 0x24;

    public static final int ids = 0x07;

    public static final int ids0 = 0x04;

    public static final int ids1 = 0x1c;

    /**
     * Starts its run at 0x01 rather than zero and climbs by one to idv3 at 0x04. It then skips
     * 0x05, putting idw3 at 0x06, and goes on to idz3 at 0x09.
     */
    public static final int ids3 = 0x01;

    public static final int ids4 = 0x01;

    public static final int ids5 = 0x1a;

    public static final int ids7 = 0x01;

    public static final int ids8 = 0x25;

    public static final int idt = 0x08;

    public static final int idt0 = 0x05;

    public static final int idt1 = 0x1d;

    public static final int idt3 = 0x02;

    public static final int idt4 = 0x02;

    public static final int idt5 = 0x1b;

    public static final int idt6 = 0x00;

    public static final int idt7 = 0x02;

    public static final int idt8 = 0x26;

    public static final int idu0 = 0x06;

    public static final int idu1 = 0x1e;

    public static final int idu3 = 0x03;

    public static final int idu5 = 0x1e;

    public static final int idu6 = 0x01;

    public static final int idu7 = 0x03;

    public static final int idu8 = 0x27;

    public static final int idv0 = 0x07;

    public static final int idv1 = 0x1f;

    public static final int idv3 = 0x04;

    public static final int idv4 = 0x00;

    public static final int idv5 = 0x1f;

    public static final int idv6 = 0x02;

    public static final int idv7 = 0x04;

    public static final int idv8 = 0x28;

    /**
     * After the 0x08 held by idt, the lowercase single-letter values start again at zero. idw, idx
     * and idy hold 0, 1 and 2, the same as idG, idH and idI and as idl, idm and idn.
     */
    public static final int idw = 0x00;

    public static final int idw0 = 0x08;

    public static final int idw1 = 0x20;

    public static final int idw3 = 0x06;

    public static final int idw4 = 0x01;

    public static final int idw5 = 0x20;

    public static final int idw6 = 0x03;

    public static final int idw7 = 0x05;

    public static final int idw8 = 0x29;

    public static final int idx = 0x01;

    public static final int idx0 = 0x09;

    public static final int idx1 = 0x21;

    public static final int idx3 = 0x07;

    public static final int idx4 = 0x02;

    public static final int idx5 = 0x21;

    public static final int idx6 = 0x04;

    public static final int idx7 = 0x06;

    public static final int idx8 = 0x2a;

    public static final int idy = 0x02;

    public static final int idy0 = 0x0a;

    public static final int idy1 = 0x22;

    public static final int idy3 = 0x08;

    public static final int idy5 = 0x22;

    public static final int idy6 = 0x05;

    public static final int idy7 = 0x07;

    public static final int idy8 = 0x2b;

    public static final int idz0 = 0x0b;

    public static final int idz1 = 0x23;

    public static final int idz3 = 0x09;

    public static final int idz6 = 0x06;

    public static final int idz7 = 0x08;

    public static final int idz8 = 0x2c;

    /**
     * Holds 29 entries in strictly rising order, so idsa[28] is the last valid position and
     * reading idsa[29] throws ArrayIndexOutOfBoundsException. Its entries 2130968910 to 2130968915
     * also appear in idsd9, and its 2130969020 entry recurs in idsd2 and other arrays.
     */
    public static final int[] idsa = {
            2130968654,
            2130968661,
            2130968662,
            2130968910,
            2130968911,
            2130968912,
            2130968913,
            2130968914,
            2130968915,
            2130968954,
            2130968974,
            2130968975,
            2130969020,
            2130969140,
            2130969150,
            2130969163,
            2130969164,
            2130969183,
            2130969203,
            2130969235,
            2130969381,
            2130969577,
            2130969636,
            2130969650,
            2130969651,
            2130969801,
            2130969805,
            2130969947,
            2130969961,
    };

    /**
     * A one-element array whose only value, 16842931, also opens idsa2, idsF2 and idsR4. It is
     * still a separate object from each of them, so a reference comparison with any of them is
     * false.
     */
    public static final int[] idsb = {
            16842931,
    };

    /**
     * Holds only 16843071, a value also found in idsN0, idsV1, idse9 and idsG7. With length 1,
     * index 0 is its only valid position.
     */
    public static final int[] idsc = {
            16843071,
    };

    /**
     * An empty array: its length is 0, a for-each loop over it runs no iterations, and any index,
     * even 0, throws ArrayIndexOutOfBoundsException. It is a different object from idsz, so the
     * two compare equal under java.util.Arrays.equals but not under ==.
     */
    public static final int[] idsd = {
    };

    /**
     * Six rising entries, five of which also appear in idsa. Only 2130968823 does not, so idse is
     * not contained in idsa.
     */
    public static final int[] idse = {
            2130968654,
            2130968661,
            2130968823,
            2130969140,
            2130969805,
            2130969961,
    };

    public static final int[] idsf = {
            2130969047,
            2130969210,
    };

    /**
     * Eight entries in rising order. The first, 16842994, is below 16843000, and the other seven
     * start at 2130968733.
     */
    public static final int[] idsg = {
            16842994,
            2130968733,
            2130968736,
            2130969370,
            2130969371,
            2130969573,
            2130969743,
            2130969753,
    };

    /**
     * Six entries, identical element by element to idsF6. Each array initializer builds its own
     * array, so idsh == idsF6 is false while java.util.Arrays.equals(idsh, idsF6) is true, and
     * writing into one array does not change the other.
     */
    public static final int[] idsh = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };

    /**
     * Two entries. Its second, 16843161, is the whole of idsG6 and the first element of idsj.
     */
    public static final int[] idsi = {
            16842960,
            16843161,
    };

    /**
     * Four entries, starting with 16843161. The other three, 16843849 to 16843851, are
     * consecutive.
     */
    public static final int[] idsj = {
            16843161,
            16843849,
            16843850,
            16843851,
    };

    /**
     * Nine entries: three below 16844100, then six larger ones. The larger ones include
     * 2130969020, shared with idsa and idsd2, and the consecutive values 2130969359 to 2130969361.
     */
    public static final int[] idsk = {
            16842964,
            16843919,
            16844096,
            2130969020,
            2130969048,
            2130969359,
            2130969360,
            2130969361,
            2130969791,
    };

    /**
     * Four entries in two consecutive pairs, 2130969782 with 2130969783 and 2130969787 with
     * 2130969788. Of the three numbers missing between the pairs, 2130969785 and 2130969786 make
     * up idsh4.
     */
    public static final int[] idsu = {
            2130969782,
            2130969783,
            2130969787,
            2130969788,
    };

    /**
     * Three consecutive values, 2130969351 to 2130969353. Element i equals 2130969351 + i for i
     * from 0 to 2.
     */
    public static final int[] idsv = {
            2130969351,
            2130969352,
            2130969353,
    };

    /**
     * A second zero-length array, which behaves as described at idsd. A caller that picks an array
     * by name and reads element 0 gets an exception here unless it checks the length first.
     */
    public static final int[] idsz = {
    };

    public static final int[] idsA = {
            16843033,
            2130969771,
            2130969944,
            2130969945,
    };

    public static final int[] idsB = {
            16843074,
            2130969938,
            2130969939,
            2130969940,
    };

    /**
     * Seven entries, all at or below 16843667, with 16843117 to 16843120 consecutive. Its first
     * value, 16842804, also begins idsD, idsQ0, idsZ8, idsu4, idsN5, idsO5 and idse9.
     */
    public static final int[] idsC = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667,
    };

    /**
     * Has 22 entries. 2130968648 to 2130968652 run without a break, and 2130968991 to 2130968999
     * are consecutive except that 2130968995 is missing; that value appears in idsc2 instead. Its
     * last four larger values, 2130969116, 2130969125, 2130969851 and 2130969906, are also the
     * last four entries of idsq7.
     */
    public static final int[] idsD = {
            16842804,
            2130968648,
            2130968649,
            2130968650,
            2130968651,
            2130968652,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969024,
            2130969080,
            2130969116,
            2130969125,
            2130969271,
            2130969363,
            2130969851,
            2130969906,
    };

    /**
     * The largest array, with 127 entries in rising order: two come before 16843000 and the rest
     * start at 2130968581. A linear scan may take up to 127 comparisons.
     * java.util.Arrays.binarySearch, which works here because the order rises, needs about seven,
     * since 2 to the power of 7 is 128.
     */
    public static final int[] idsE = {
            16842839,
            16842926,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968611,
            2130968612,
            2130968613,
            2130968617,
            2130968623,
            2130968624,
            2130968625,
            2130968626,
            2130968646,
            2130968704,
            2130968723,
            2130968724,
            2130968725,
            2130968726,
            2130968727,
            2130968739,
            2130968740,
            2130968768,
            2130968779,
            2130968836,
            2130968838,
            2130968839,
            2130968841,
            2130968842,
            2130968843,
            2130968844,
            2130968869,
            2130968871,
            2130968893,
            2130968925,
            2130968971,
            2130968972,
            2130968973,
            2130968977,
            2130968982,
            2130969003,
            2130969004,
            2130969007,
            2130969008,
            2130969009,
            2130969163,
            2130969196,
            2130969366,
            2130969367,
            2130969368,
            2130969369,
            2130969372,
            2130969373,
            2130969374,
            2130969375,
            2130969376,
            2130969377,
            2130969378,
            2130969379,
            2130969380,
            2130969611,
            2130969612,
            2130969613,
            2130969635,
            2130969637,
            2130969666,
            2130969668,
            2130969669,
            2130969670,
            2130969707,
            2130969709,
            2130969710,
            2130969711,
            2130969763,
            2130969764,
            2130969813,
            2130969874,
            2130969876,
            2130969877,
            2130969878,
            2130969880,
            2130969881,
            2130969882,
            2130969883,
            2130969894,
            2130969895,
            2130969964,
            2130969965,
            2130969967,
            2130969968,
            2130970007,
            2130970028,
            2130970029,
            2130970030,
            2130970031,
            2130970032,
            2130970033,
            2130970034,
            2130970035,
            2130970036,
            2130970037,
    };

    /**
     * Has 22 entries. 2130968665 to 2130968669 and 2130968671 to 2130968679 form two consecutive
     * runs, split only by the missing 2130968670.
     */
    public static final int[] idsF = {
            2130968655,
            2130968665,
            2130968666,
            2130968667,
            2130968668,
            2130968669,
            2130968671,
            2130968672,
            2130968673,
            2130968674,
            2130968675,
            2130968676,
            2130968677,
            2130968678,
            2130968679,
            2130969165,
            2130969166,
            2130969494,
            2130969589,
            2130969592,
            2130970004,
            2130970005,
    };

    public static final int[] idsc0 = {
            16843065,
            2130969147,
            2130969204,
            2130969507,
            2130969736,
            2130969738,
            2130969976,
            2130969979,
            2130969984,
    };

    /**
     * Has 17 entries, with 2130969066 to 2130969072 consecutive. It shares 2130968663, 2130969604,
     * 2130969606 and 2130969607 with idsn0.
     */
    public static final int[] idsl0 = {
            2130968621,
            2130968663,
            2130969020,
            2130969066,
            2130969067,
            2130969068,
            2130969069,
            2130969070,
            2130969071,
            2130969072,
            2130969151,
            2130969502,
            2130969576,
            2130969604,
            2130969606,
            2130969607,
            2130969680,
    };

    public static final int[] idsm0 = {
            16843072,
            2130968900,
            2130969229,
    };

    /**
     * Has 24 entries. It holds every value of idsx2, namely 2130969431 to 2130969433, 2130969604,
     * 2130969606, 2130969607 and 2130969610, as well as both values that make up idsm4.
     */
    public static final int[] idsn0 = {
            16843039,
            16843040,
            16843840,
            2130968663,
            2130968690,
            2130968691,
            2130968692,
            2130968693,
            2130968694,
            2130968696,
            2130968697,
            2130968698,
            2130968699,
            2130969133,
            2130969431,
            2130969432,
            2130969433,
            2130969604,
            2130969606,
            2130969607,
            2130969610,
            2130969715,
            2130969723,
            2130969735,
    };

    public static final int[] idsL0 = {
            2130968627,
    };

    public static final int[] idsM0 = {
            2130969665,
            2130969734,
    };

    /**
     * Has 13 entries, but 2130968748, 2130968918 and 2130968921 are missing from the stretch it
     * covers. The first appears in idsL3, and the last two in idsa6, which holds 2130968916 to
     * 2130968922 without a gap.
     */
    public static final int[] idsN0 = {
            16843071,
            16843072,
            2130968745,
            2130968746,
            2130968747,
            2130968749,
            2130968750,
            2130968751,
            2130968916,
            2130968917,
            2130968919,
            2130968920,
            2130968922,
    };

    public static final int[] idsP0 = {
            16843016,
            2130968765,
            2130968766,
            2130968767,
    };

    /**
     * Has 42 entries: seven below 16843300 come first, then 35 starting at 2130968771. The larger
     * ones include 2130968771 and 2130968772 but skip 2130968773 to 2130968775, which idsL3 holds.
     */
    public static final int[] idsQ0 = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968771,
            2130968772,
            2130968776,
            2130968777,
            2130968780,
            2130968781,
            2130968782,
            2130968784,
            2130968785,
            2130968786,
            2130968787,
            2130968788,
            2130968789,
            2130968790,
            2130968795,
            2130968796,
            2130968797,
            2130968799,
            2130968816,
            2130968817,
            2130968818,
            2130968819,
            2130968820,
            2130968821,
            2130968822,
            2130969036,
            2130969148,
            2130969184,
            2130969188,
            2130969682,
            2130969715,
            2130969723,
            2130969740,
            2130969896,
            2130969911,
    };

    /**
     * Has seven entries. Two of them, 2130969712 and 2130969755, also appear together in idsm3.
     */
    public static final int[] idsF1 = {
            2130968770,
            2130968791,
            2130968792,
            2130968793,
            2130969712,
            2130969754,
            2130969755,
    };

    public static final int[] idsG1 = {
            2130969205,
            2130969207,
            2130969208,
    };

    public static final int[] idsK1 = {
            2130968812,
            2130968815,
    };

    public static final int[] idsN1 = {
            2130968813,
            2130969473,
            2130969713,
    };

    /**
     * Has 24 entries, including the eight consecutive values 2130969050 to 2130969057.
     */
    public static final int[] idsR1 = {
            2130968827,
            2130968828,
            2130968829,
            2130968923,
            2130969050,
            2130969051,
            2130969052,
            2130969053,
            2130969054,
            2130969055,
            2130969056,
            2130969057,
            2130969065,
            2130969127,
            2130969497,
            2130969701,
            2130969703,
            2130969792,
            2130969947,
            2130969949,
            2130969950,
            2130969957,
            2130969960,
            2130969963,
    };

    public static final int[] idsS1 = {
            2130969281,
            2130969282,
    };

    public static final int[] idsT1 = {
            16843173,
            16843551,
            16844359,
            2130968628,
            2130969267,
    };

    public static final int[] idsU1 = {
            16843015,
            2130968729,
            2130968741,
            2130968742,
    };

    /**
     * Has 124 entries. Compared with idsY1, it adds 2130969301, 2130969324, 2130969660,
     * 2130969661, 2130969987 and 2130970012, and it lacks 16843189, 16843190, 2130968901 and
     * 2130968969. That accounts for the count: 122 + 6 − 4 = 124.
     */
    public static final int[] idsV1 = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968632,
            2130968635,
            2130968683,
            2130968684,
            2130968685,
            2130968764,
            2130968905,
            2130968906,
            2130968990,
            2130969096,
            2130969097,
            2130969098,
            2130969099,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969135,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969300,
            2130969301,
            2130969302,
            2130969303,
            2130969304,
            2130969305,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315,
            2130969316,
            2130969317,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969342,
            2130969355,
            2130969557,
            2130969558,
            2130969619,
            2130969627,
            2130969633,
            2130969660,
            2130969661,
            2130969662,
            2130969987,
            2130969989,
            2130969991,
            2130970012,
    };

    /**
     * Has 115 entries and shares the long stretch from 2130969283 upward with idsV1, idsY1 and
     * idsD2. Its last entry is 2130969355, whereas idsV1 and idsY1 go on past 2130969557.
     */
    public static final int[] idsW1 = {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130968683,
            2130968684,
            2130968685,
            2130968764,
            2130968804,
            2130968805,
            2130968806,
            2130968807,
            2130968808,
            2130968902,
            2130968905,
            2130968906,
            2130969096,
            2130969097,
            2130969098,
            2130969099,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969135,
            2130969274,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969300,
            2130969301,
            2130969302,
            2130969303,
            2130969304,
            2130969305,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315,
            2130969316,
            2130969317,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969342,
            2130969350,
            2130969355,
    };

    public static final int[] idsX1 = {
            2130968908,
            2130969631,
    };

    /**
     * Has 122 entries. The first 29 lie below 16844000, starting at 16842948, and the remaining 93
     * start at 2130968632.
     */
    public static final int[] idsY1 = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968632,
            2130968635,
            2130968683,
            2130968684,
            2130968685,
            2130968764,
            2130968901,
            2130968905,
            2130968906,
            2130968969,
            2130968990,
            2130969096,
            2130969097,
            2130969098,
            2130969099,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969135,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969300,
            2130969302,
            2130969303,
            2130969304,
            2130969305,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315,
            2130969316,
            2130969317,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969342,
            2130969355,
            2130969557,
            2130969558,
            2130969619,
            2130969627,
            2130969633,
            2130969662,
            2130969989,
            2130969991,
    };

    public static final int[] idsZ1 = {
            2130969256,
            2130969790,
    };

    public static final int[] idsa2 = {
            16842931,
            2130969277,
            2130969278,
            2130969280,
            2130969329,
            2130969340,
            2130969341,
    };

    /**
     * Has 11 entries, covering 2130968948 to 2130968957 except for 2130968954. That value is in
     * idsa instead.
     */
    public static final int[] idsb2 = {
            2130968644,
            2130968948,
            2130968949,
            2130968950,
            2130968951,
            2130968952,
            2130968953,
            2130968955,
            2130968956,
            2130968957,
            2130969504,
    };

    public static final int[] idsc2 = {
            2130968642,
            2130968643,
            2130968680,
            2130968835,
            2130968995,
            2130969132,
            2130969762,
            2130969917,
    };

    /**
     * A single entry, 2130969020. It appears in ten other arrays: idsa, idsk, idsl0, idse2, idsi2,
     * idsR2, idsP4, idsR4, idsN5 and idss6.
     */
    public static final int[] idsd2 = {
            2130969020,
    };

    public static final int[] idse2 = {
            2130968826,
            2130969020,
            2130969058,
            2130969059,
            2130969148,
            2130969740,
            2130969744,
    };

    /**
     * Two consecutive values, 2130968688 and 2130968689. idsj2 consists of the first of them
     * alone.
     */
    public static final int[] idsf2 = {
            2130968688,
            2130968689,
    };

    public static final int[] idsi2 = {
            16842766,
            2130968663,
            2130968664,
            2130968703,
            2130969020,
            2130969036,
            2130969073,
            2130969074,
            2130969148,
            2130969167,
            2130969496,
            2130969642,
            2130969682,
            2130969715,
            2130969723,
            2130969740,
            2130969998,
    };

    public static final int[] idsj2 = {
            2130968688,
    };

    public static final int[] idsl2 = {
            2130969246,
            2130969364,
    };

    /**
     * Seven consecutive values, 2130969117 through 2130969123, so element i equals 2130969117 + i.
     * For i = 6 that gives 2130969123, the last entry.
     */
    public static final int[] idsm2 = {
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
    };

    public static final int[] idsn2 = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969115,
            2130969124,
            2130969125,
            2130969126,
            2130969996,
    };

    public static final int[] idso2 = {
            16843017,
            16843264,
            2130969130,
    };

    /**
     * Three entries. Removing the middle one, 16842960, leaves exactly the two entries of idst2,
     * in the same order.
     */
    public static final int[] idss2 = {
            16842755,
            16842960,
            16842961,
    };

    public static final int[] idst2 = {
            16842755,
            16842961,
    };

    public static final int[] idsu2 = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
    };

    public static final int[] idsv2 = {
            16843173,
            16844052,
    };

    public static final int[] idsw2 = {
            2130968630,
            2130968700,
            2130968722,
            2130968924,
            2130968945,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969602,
            2130969696,
            2130969697,
            2130969698,
            2130970014,
    };

    /**
     * Seven entries, each of which also appears in idsn0, in the same relative order.
     */
    public static final int[] idsx2 = {
            2130969431,
            2130969432,
            2130969433,
            2130969604,
            2130969606,
            2130969607,
            2130969610,
    };

    /**
     * Has 19 entries. It contains all 12 values of idsf9, plus 16843551, 2130968947, 2130969131,
     * 2130969557, 2130969559, 2130969989 and 2130969991.
     */
    public static final int[] idsy2 = {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968947,
            2130969131,
            2130969557,
            2130969559,
            2130969987,
            2130969989,
            2130969991,
    };

    /**
     * Has 21 entries, the first 16 of which match idsB2 one for one. The two arrays differ only at
     * the end: idsz2 runs 2130970020 to 2130970024 and idsB2 runs 2130970019 to 2130970023. So
     * idsz2[16] is 2130970020 while idsB2[16] is 2130970019.
     */
    public static final int[] idsz2 = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968947,
            2130969131,
            2130969557,
            2130969559,
            2130969989,
            2130969991,
            2130970020,
            2130970021,
            2130970022,
            2130970023,
            2130970024,
    };

    public static final int[] idsA2 = {
            2130968947,
            2130968990,
            2130969131,
            2130969254,
            2130969559,
            2130969619,
            2130969621,
            2130969622,
            2130969623,
            2130969624,
            2130969756,
            2130969989,
    };

    public static final int[] idsB2 = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968947,
            2130969131,
            2130969557,
            2130969559,
            2130969989,
            2130969991,
            2130970019,
            2130970020,
            2130970021,
            2130970022,
            2130970023,
    };

    public static final int[] idsC2 = {
            2130969131,
            2130969559,
            2130969560,
            2130969561,
            2130969593,
            2130969596,
            2130969597,
            2130969993,
            2130969994,
            2130969995,
            2130970009,
            2130970010,
            2130970011,
    };

    /**
     * Has 76 entries: nine below 16844000 come first, then 67 larger ones. The last four,
     * 2130969495, 2130969499, 2130969506 and 2130969510, lie beyond the 2130969355 at which idsW1
     * stops.
     */
    public static final int[] idsD2 = {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968683,
            2130968684,
            2130968685,
            2130968764,
            2130968905,
            2130968906,
            2130969135,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969300,
            2130969301,
            2130969302,
            2130969303,
            2130969304,
            2130969305,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315,
            2130969316,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969342,
            2130969355,
            2130969495,
            2130969499,
            2130969506,
            2130969510,
    };

    public static final int[] idsE2 = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968975,
            2130968980,
            2130969500,
            2130969739,
    };

    public static final int[] idsF2 = {
            16842931,
            16842996,
            16842997,
            16843137,
    };

    public static final int[] idsG2 = {
            2130969202,
            2130969206,
    };

    public static final int[] idsH2 = {
            16843436,
            16843437,
    };

    /**
     * Four consecutive values, 2130968656 to 2130968659.
     */
    public static final int[] idsI2 = {
            2130968656,
            2130968657,
            2130968658,
            2130968659,
    };

    /**
     * Six consecutive values, from 2130969445 to 2130969450.
     */
    public static final int[] idsJ2 = {
            2130969445,
            2130969446,
            2130969447,
            2130969448,
            2130969449,
            2130969450,
    };

    public static final int[] idsK2 = {
            16843296,
            16843916,
            2130969749,
            2130969750,
            2130969751,
            2130969752,
    };

    /**
     * Has 22 entries. Its values 16843191 to 16843194 are the first four entries of idsA3, and it
     * holds 2130968933, the one value missing from the span that idsP5 covers.
     */
    public static final int[] idsR2 = {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968663,
            2130968664,
            2130968933,
            2130969020,
            2130969183,
            2130969185,
            2130969186,
            2130969187,
            2130969189,
            2130969190,
            2130969682,
            2130969715,
            2130969723,
            2130969793,
            2130969794,
            2130969962,
    };

    public static final int[] idsm3 = {
            16842766,
            2130968769,
            2130969712,
            2130969755,
    };

    public static final int[] idsr3 = {
            16843277,
            2130968958,
            2130968959,
            2130968960,
            2130968961,
            2130969582,
            2130969667,
            2130970038,
            2130970039,
            2130970040,
    };

    public static final int[] idsA3 = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969227,
            2130969239,
            2130969240,
            2130969247,
            2130969248,
            2130969252,
    };

    /**
     * Has 13 entries. It holds 2130968748, which is absent from idsN0, and 2130968773 to
     * 2130968775, which are absent from idsQ0. It shares 2130968771 and 2130968776 with idsQ0.
     */
    public static final int[] idsL3 = {
            16843237,
            2130968748,
            2130968771,
            2130968773,
            2130968774,
            2130968775,
            2130968776,
            2130969682,
            2130969715,
            2130969723,
            2130969784,
            2130969793,
            2130969794,
    };

    /**
     * Has 11 entries. It contains all of idsj4 and the first three entries of idsU1, but not the
     * fourth entry of idsU1, 2130968742.
     */
    public static final int[] idsW3 = {
            16843015,
            2130968729,
            2130968732,
            2130968734,
            2130968735,
            2130968741,
            2130968763,
            2130968778,
            2130969037,
            2130969044,
            2130970000,
    };

    public static final int[] idsh4 = {
            2130969785,
            2130969786,
    };

    public static final int[] idsi4 = {
            2130968976,
            2130968978,
            2130968979,
            2130968981,
            2130969272,
    };

    public static final int[] idsj4 = {
            2130968741,
            2130970000,
    };

    /**
     * Just 2130969715 and 2130969723. Both values occur together in idsn0, idsQ0, idsi2, idsR2,
     * idsL3, idsR4, idsa6, idsk6, idss6 and idsG7, while idsO4 has only the first.
     */
    public static final int[] idsm4 = {
            2130969715,
            2130969723,
    };

    public static final int[] idsp4 = {
            2130969922,
            2130969923,
            2130969924,
            2130969980,
            2130969981,
            2130969982,
    };

    /**
     * Differs from idsu4 only in its first element, 16843958 here against 16842804 there. Elements
     * 1 and 2 match.
     */
    public static final int[] idsq4 = {
            16843958,
            16844159,
            2130969363,
    };

    public static final int[] idsu4 = {
            16842804,
            16844159,
            2130969363,
    };

    public static final int[] idsy4 = {
            2130968814,
            2130969255,
    };

    public static final int[] idsz4 = {
            2130969382,
            2130969384,
            2130969576,
            2130969802,
            2130969948,
    };

    /**
     * Six entries. The first five also appear in idsG4, but the last, 16843232, does not, because
     * idsG4 goes from 16843231 straight to 16843233.
     */
    public static final int[] idsF4 = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232,
    };

    public static final int[] idsG4 = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968594,
            2130968614,
            2130968616,
            2130968629,
            2130968909,
            2130969189,
            2130969190,
            2130969590,
            2130969737,
            2130969970,
    };

    public static final int[] idsH4 = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969641,
            2130969795,
    };

    /**
     * Six consecutive values, 2130969511 through 2130969516.
     */
    public static final int[] idsI4 = {
            2130969511,
            2130969512,
            2130969513,
            2130969514,
            2130969515,
            2130969516,
    };

    public static final int[] idsJ4 = {
            2130968632,
            2130968635,
            2130968990,
            2130969556,
            2130969558,
            2130969619,
            2130969660,
            2130969661,
            2130969662,
            2130969989,
    };

    public static final int[] idsK4 = {
            2130969594,
            2130969598,
    };

    public static final int[] idsL4 = {
            2130968638,
            2130968946,
            2130969274,
            2130969517,
            2130969557,
            2130969741,
    };

    public static final int[] idsM4 = {
            2130968962,
            2130969275,
    };

    public static final int[] idsN4 = {
            2130969846,
            2130969847,
            2130969848,
    };

    public static final int[] idsO4 = {
            16843093,
            16843097,
            16843173,
            2130969430,
            2130969715,
    };

    public static final int[] idsP4 = {
            2130968663,
            2130969020,
            2130969225,
            2130969226,
            2130969231,
            2130969232,
            2130969236,
            2130969237,
            2130969238,
            2130969250,
            2130969251,
            2130969252,
            2130969270,
            2130969501,
    };

    public static final int[] idsQ4 = {
            2130969139,
            2130969234,
            2130969503,
            2130969604,
            2130969610,
    };

    /**
     * Has 35 entries in rising order, including the eight consecutive values 2130969238 to
     * 2130969245.
     */
    public static final int[] idsR4 = {
            16842931,
            16842964,
            16842973,
            16843039,
            2130968706,
            2130968978,
            2130968979,
            2130969001,
            2130969020,
            2130969139,
            2130969226,
            2130969228,
            2130969230,
            2130969231,
            2130969232,
            2130969233,
            2130969238,
            2130969239,
            2130969240,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969249,
            2130969252,
            2130969253,
            2130969501,
            2130969715,
            2130969723,
            2130969796,
            2130969797,
            2130969798,
            2130969799,
            2130969971,
    };

    public static final int[] idsz5 = {
            2130968810,
            2130969845,
    };

    /**
     * Has 19 entries, including the consecutive runs 2130969766 to 2130969770 and 2130969972 to
     * 2130969974.
     */
    public static final int[] idsA5 = {
            2130968645,
            2130968987,
            2130968988,
            2130968989,
            2130969362,
            2130969491,
            2130969498,
            2130969562,
            2130969580,
            2130969600,
            2130969695,
            2130969766,
            2130969767,
            2130969768,
            2130969769,
            2130969770,
            2130969972,
            2130969973,
            2130969974,
    };

    public static final int[] idsB5 = {
            16843126,
            16843465,
            2130969601,
    };

    public static final int[] idsC5 = {
            2130969781,
    };

    public static final int[] idsD5 = {
            16842972,
            16843551,
            2130969317,
            2130969557,
            2130970012,
    };

    /**
     * A single value, 2130969473, which is also the middle entry of idsN1.
     */
    public static final int[] idsE5 = {
            2130969473,
    };

    public static final int[] idsG5 = {
            2130969508,
            2130970002,
    };

    public static final int[] idsH5 = {
            2130969603,
            2130969609,
    };

    public static final int[] idsI5 = {
            16842948,
            16842987,
            16842993,
            2130969075,
            2130969076,
            2130969077,
            2130969078,
            2130969079,
            2130969276,
            2130969681,
            2130969761,
            2130969772,
    };

    public static final int[] idsJ5 = {
            2130969211,
    };

    public static final int[] idsL5 = {
            2130968695,
    };

    public static final int[] idsN5 = {
            16842804,
            16843087,
            16843088,
            2130968963,
            2130968965,
            2130969020,
            2130969128,
            2130969149,
            2130969576,
            2130969793,
            2130969794,
            2130969946,
    };

    /**
     * Has 27 entries: seven below 16843400, then 20 starting at 2130968633.
     */
    public static final int[] idsO5 = {
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,
            16843364,
            2130968633,
            2130968634,
            2130968647,
            2130968816,
            2130968898,
            2130968964,
            2130969134,
            2130969139,
            2130969149,
            2130969191,
            2130969273,
            2130969663,
            2130969664,
            2130969704,
            2130969705,
            2130969706,
            2130969800,
            2130969809,
            2130969999,
            2130970013,
    };

    /**
     * Has ten entries covering 2130968928 to 2130968938, with only 2130968933 missing. From index
     * 5 on, each element is therefore one higher than a gapless count would give: idsP5[5] is
     * 2130968934, not 2130968933.
     */
    public static final int[] idsP5 = {
            2130968928,
            2130968929,
            2130968930,
            2130968931,
            2130968932,
            2130968934,
            2130968935,
            2130968936,
            2130968937,
            2130968938,
    };

    /**
     * The first seven entries run from 2130968916 to 2130968922 without a gap. The last four form
     * two pairs, 2130969715 with 2130969723 and 2130969793 with 2130969794.
     */
    public static final int[] idsa6 = {
            2130968916,
            2130968917,
            2130968918,
            2130968919,
            2130968920,
            2130968921,
            2130968922,
            2130969715,
            2130969723,
            2130969793,
            2130969794,
    };

    public static final int[] idsk6 = {
            16843039,
            16843040,
            16843840,
            2130968663,
            2130968690,
            2130968927,
            2130969715,
            2130969723,
    };

    public static final int[] idsq6 = {
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130969137,
            2130969138,
            2130969268,
            2130969269,
            2130969509,
            2130969919,
            2130969921,
            2130969929,
            2130969930,
            2130969931,
            2130969935,
            2130969936,
            2130969937,
            2130969941,
            2130969942,
            2130969943,
            2130969976,
            2130969977,
            2130969978,
            2130969983,
    };

    public static final int[] idsr6 = {
            2130969758,
            2130969759,
            2130969760,
    };

    public static final int[] idss6 = {
            16843039,
            2130968615,
            2130968636,
            2130968660,
            2130968663,
            2130968664,
            2130969020,
            2130969492,
            2130969715,
            2130969723,
    };

    public static final int[] idsD6 = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969636,
    };

    public static final int[] idsE6 = {
            16842960,
            2130968907,
    };

    public static final int[] idsF6 = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };

    public static final int[] idsG6 = {
            16843161,
    };

    public static final int[] idsH6 = {
            2130968966,
    };

    public static final int[] idsI6 = {
            16843044,
            16843045,
            16843074,
            2130969742,
            2130969765,
            2130969811,
            2130969812,
            2130969814,
            2130969932,
            2130969933,
            2130969934,
            2130969975,
            2130969985,
            2130969986,
    };

    public static final int[] idsJ6 = {
            2130970000,
    };

    public static final int[] idsK6 = {
            16842754,
            16842994,
            16843087,
    };

    /**
     * Has 27 rising entries covering 2130969816 to 2130969844, except for 2130969838 and
     * 2130969841. That span holds 844 − 816 + 1 = 29 numbers, and removing the two missing ones
     * gives the 27.
     */
    public static final int[] idsO6 = {
            2130969816,
            2130969817,
            2130969818,
            2130969819,
            2130969820,
            2130969821,
            2130969822,
            2130969823,
            2130969824,
            2130969825,
            2130969826,
            2130969827,
            2130969828,
            2130969829,
            2130969830,
            2130969831,
            2130969832,
            2130969833,
            2130969834,
            2130969835,
            2130969836,
            2130969837,
            2130969839,
            2130969840,
            2130969842,
            2130969843,
            2130969844,
    };

    /**
     * Has 16 entries: twelve below 16844200, followed by the same four larger values that end
     * idsD.
     */
    public static final int[] idsq7 = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969116,
            2130969125,
            2130969851,
            2130969906,
    };

    public static final int[] idsE7 = {
            2130969901,
    };

    /**
     * Has 72 entries, beginning its larger values with the eleven consecutive numbers 2130968711
     * to 2130968721.
     */
    public static final int[] idsG7 = {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968711,
            2130968712,
            2130968713,
            2130968714,
            2130968715,
            2130968716,
            2130968717,
            2130968718,
            2130968719,
            2130968720,
            2130968721,
            2130968939,
            2130968940,
            2130968941,
            2130968942,
            2130968943,
            2130968944,
            2130969026,
            2130969027,
            2130969028,
            2130969029,
            2130969030,
            2130969031,
            2130969032,
            2130969033,
            2130969038,
            2130969039,
            2130969040,
            2130969041,
            2130969042,
            2130969043,
            2130969045,
            2130969046,
            2130969049,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969152,
            2130969153,
            2130969154,
            2130969155,
            2130969614,
            2130969615,
            2130969616,
            2130969617,
            2130969618,
            2130969628,
            2130969629,
            2130969630,
            2130969638,
            2130969639,
            2130969640,
            2130969715,
            2130969723,
            2130969774,
            2130969775,
            2130969776,
            2130969777,
            2130969778,
            2130969779,
            2130969780,
            2130969806,
            2130969807,
            2130969808,
    };

    public static final int[] idsZ8 = {
            16842804,
            2130969034,
            2130969035,
    };

    /**
     * Has 30 entries. Its values 2130968910 to 2130968915 also form a consecutive stretch in idsa.
     */
    public static final int[] idsd9 = {
            16842927,
            16843072,
            2130968731,
            2130968824,
            2130968825,
            2130968910,
            2130968911,
            2130968912,
            2130968913,
            2130968914,
            2130968915,
            2130969381,
            2130969383,
            2130969493,
            2130969501,
            2130969574,
            2130969575,
            2130969636,
            2130969801,
            2130969803,
            2130969804,
            2130969947,
            2130969951,
            2130969952,
            2130969953,
            2130969954,
            2130969955,
            2130969956,
            2130969958,
            2130969959,
    };

    public static final int[] idse9 = {
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968663,
    };

    public static final int[] idsf9 = {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969987,
    };

    public static final int[] idsg9 = {
            16842960,
            2130968653,
            2130968903,
            2130968904,
            2130969005,
            2130969275,
            2130969554,
            2130969619,
            2130969773,
            2130969988,
            2130969990,
    };

    public static final int[] idsh9 = {
            2130968907,
            2130969676,
            2130969677,
            2130969678,
            2130969679,
    };

    public static final int[] idsi9 = {
            16842752,
            16842970,
            2130969605,
            2130969608,
            2130969916,
    };

    public static final int[] idsj9 = {
            16842964,
            2130968663,
            2130968664,
    };

    /**
     * A single value, 16842948. It is the first element of idsV1, idsW1, idsY1, idsD2 and idsI5,
     * and the second of idsE2.
     */
    public static final int[] idsk9 = {
            16842948,
    };

    /**
     * Three entries, the last two of which, 16842994 and 16842995, are consecutive. 16842994 is
     * also the first entry of idsg, and 16842960 is the first entry of idsi.
     */
    public static final int[] idsl9 = {
            16842960,
            16842994,
            16842995,
    };
}
