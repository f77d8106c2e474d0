/*
 * Declares int resource identifier constants in an uppercase family and a lowercase family, each
 * letter with a base constant and suffix-0 and suffix-1 variants. They are static final int
 * literals, so the compiler copies them into any class that reads them; a changed value here
 * reaches those classes only after they are recompiled.
 */
package app.ids;

/**
 * Holds constants only; it has no state or behaviour, and nothing here needs an instance.
 */
public final class ResourceIds {


  /**
   * Uppercase base names run from resIdA to resIdZ with values rising in letter order. The gaps
   * are irregular: resIdB is resIdA + 1, but resIdD is resIdC + 81. A neighbouring constant
   * therefore cannot be computed from a value.
   */
  public static final int resIdA = 2131296858;

  /**
   * Suffix-0 constants form a separate rising run, resIdA0 to resIdZ0, and every one is above all
   * the uppercase base values.
   */
  public static final int resIdA0 = 2131297550;

  /**
   * Suffix-1 constants exist in the uppercase family only from A to T. Code that walks letters
   * with a 1 suffix must stop at resIdT1.
   */
  public static final int resIdA1 = 2131298351;

  public static final int resIdB = 2131296859;

  public static final int resIdB0 = 2131297551;

  public static final int resIdB1 = 2131298352;

  public static final int resIdC = 2131296860;

  public static final int resIdC0 = 2131297552;

  public static final int resIdC1 = 2131298359;

  public static final int resIdD = 2131296941;

  public static final int resIdD0 = 2131297553;

  public static final int resIdD1 = 2131298361;

  public static final int resIdE = 2131296950;

  public static final int resIdE0 = 2131297554;

  public static final int resIdE1 = 2131298383;

  public static final int resIdF = 2131296962;

  public static final int resIdF0 = 2131297555;

  public static final int resIdF1 = 2131298437;

  public static final int resIdG = 2131296974;

  public static final int resIdG0 = 2131297560;

  public static final int resIdG1 = 2131298438;

  public static final int resIdH = 2131296975;

  public static final int resIdH0 = 2131297561;

  public static final int resIdH1 = 2131298439;

  public static final int resIdI = 2131296976;

  public static final int resIdI0 = 2131297568;

  public static final int resIdI1 = 2131298440;

  public static final int resIdJ = 2131296977;

  public static final int resIdJ0 = 2131297594;

  public static final int resIdJ1 = 2131298441;

  public static final int resIdK = 2131296978;

  public static final int resIdK0 = 2131297595;

  public static final int resIdK1 = 2131298442;

  public static final int resIdL = 2131296979;

  public static final int resIdL0 = 2131297638;

  public static final int resIdL1 = 2131298443;

  public static final int resIdM = 2131296980;

  public static final int resIdM0 = 2131297639;

  public static final int resIdM1 = 2131298444;

  public static final int resIdN = 2131296981;

  public static final int resIdN0 = 2131297641;

  public static final int resIdN1 = 2131298445;

  public static final int resIdO = 2131296982;

  public static final int resIdO0 = 2131297642;

  public static final int resIdO1 = 2131298446;

  public static final int resIdP = 2131296983;

  public static final int resIdP0 = 2131297644;

  public static final int resIdP1 = 2131298447;

  public static final int resIdQ = 2131296984;

  public static final int resIdQ0 = 2131297645;

  public static final int resIdQ1 = 2131298448;

  public static final int resIdR = 2131296985;

  public static final int resIdR0 = 2131297646;

  public static final int resIdR1 = 2131298464;

  public static final int resIdS = 2131296986;

  public static final int resIdS0 = 2131297648;

  public static final int resIdS1 = 2131298466;

  public static final int resIdT = 2131296987;

  public static final int resIdT0 = 2131297650;

  public static final int resIdT1 = 2131298467;

  public static final int resIdU = 2131296988;

  public static final int resIdU0 = 2131297651;

  /**
   * From here to resIdZ, each letter has only a base constant and a 0 constant.
   */
  public static final int resIdV = 2131296989;

  public static final int resIdV0 = 2131297652;

  public static final int resIdW = 2131296990;

  public static final int resIdW0 = 2131297653;

  public static final int resIdX = 2131296991;

  public static final int resIdX0 = 2131297688;

  public static final int resIdY = 2131297289;

  public static final int resIdY0 = 2131297689;

  public static final int resIdZ = 2131297290;

  public static final int resIdZ0 = 2131297691;

  /**
   * Lowercase family, named resIdLower plus the letter. Unlike the uppercase block, every letter a
   * to z has base, 0 and 1 constants. resIdLowerA (2131296367) differs from resIdA (2131296858),
   * so letter case must be kept when choosing a constant.
   */
  public static final int resIdLowerA = 2131296367;

  /**
   * Lowercase 0 values start just above resIdZ (2131297290), at 2131297291, and stay below
   * resIdA0.
   */
  public static final int resIdLowerA0 = 2131297291;

  /**
   * Lowercase 1 values lie between resIdZ0 and resIdA1. The six runs therefore occupy separate
   * ranges, each strictly rising, so no two constants in the class share a value.
   */
  public static final int resIdLowerA1 = 2131297692;

  public static final int resIdLowerB = 2131296368;

  public static final int resIdLowerB0 = 2131297292;

  public static final int resIdLowerB1 = 2131297721;

  public static final int resIdLowerC = 2131296490;

  public static final int resIdLowerC0 = 2131297293;

  public static final int resIdLowerC1 = 2131297722;

  public static final int resIdLowerD = 2131296557;

  public static final int resIdLowerD0 = 2131297375;

  public static final int resIdLowerD1 = 2131297755;

  public static final int resIdLowerE = 2131296558;

  public static final int resIdLowerE0 = 2131297395;

  public static final int resIdLowerE1 = 2131297756;

  public static final int resIdLowerF = 2131296559;

  public static final int resIdLowerF0 = 2131297398;

  public static final int resIdLowerF1 = 2131297809;

  public static final int resIdLowerG = 2131296560;

  public static final int resIdLowerG0 = 2131297399;

  public static final int resIdLowerG1 = 2131297816;

  public static final int resIdLowerH = 2131296561;

  public static final int resIdLowerH0 = 2131297400;

  public static final int resIdLowerH1 = 2131297831;

  public static final int resIdLowerI = 2131296569;

  public static final int resIdLowerI0 = 2131297401;

  public static final int resIdLowerI1 = 2131297832;

  public static final int resIdLowerJ = 2131296609;

  public static final int resIdLowerJ0 = 2131297402;

  public static final int resIdLowerJ1 = 2131297833;

  public static final int resIdLowerK = 2131296615;

  public static final int resIdLowerK0 = 2131297403;

  public static final int resIdLowerK1 = 2131297905;

  public static final int resIdLowerL = 2131296616;

  public static final int resIdLowerL0 = 2131297404;

  public static final int resIdLowerL1 = 2131297928;

  public static final int resIdLowerM = 2131296617;

  public static final int resIdLowerM0 = 2131297405;

  public static final int resIdLowerM1 = 2131297940;

  /**
   * resIdLowerN (2131296620) is only three above resIdLowerM (2131296617), while resIdLowerO adds
   * just two more; spacing follows no fixed step.
   */
  public static final int resIdLowerN = 2131296620;

  public static final int resIdLowerN0 = 2131297445;

  public static final int resIdLowerN1 = 2131297942;

  public static final int resIdLowerO = 2131296622;

  public static final int resIdLowerO0 = 2131297511;

  public static final int resIdLowerO1 = 2131297943;

  public static final int resIdLowerP = 2131296630;

  public static final int resIdLowerP0 = 2131297512;

  public static final int resIdLowerP1 = 2131297969;

  public static final int resIdLowerQ = 2131296637;

  public static final int resIdLowerQ0 = 2131297516;

  public static final int resIdLowerQ1 = 2131297970;

  public static final int resIdLowerR = 2131296643;

  public static final int resIdLowerR0 = 2131297540;

  public static final int resIdLowerR1 = 2131297994;

  public static final int resIdLowerS = 2131296656;

  public static final int resIdLowerS0 = 2131297541;

  public static final int resIdLowerS1 = 2131297995;

  public static final int resIdLowerT = 2131296682;

  public static final int resIdLowerT0 = 2131297542;

  public static final int resIdLowerT1 = 2131298066;

  public static final int resIdLowerU = 2131296684;

  public static final int resIdLowerU0 = 2131297543;

  public static final int resIdLowerU1 = 2131298120;

  public static final int resIdLowerV = 2131296731;

  public static final int resIdLowerV0 = 2131297544;

  public static final int resIdLowerV1 = 2131298171;

  public static final int resIdLowerW = 2131296783;

  public static final int resIdLowerW0 = 2131297545;

  public static final int resIdLowerW1 = 2131298213;

  public static final int resIdLowerX = 2131296855;

  public static final int resIdLowerX0 = 2131297546;

  public static final int resIdLowerX1 = 2131298236;

  public static final int resIdLowerY = 2131296856;

  public static final int resIdLowerY0 = 2131297547;

  public static final int resIdLowerY1 = 2131298272;

  /**
   * resIdLowerZ (2131296857) is exactly one below resIdA (2131296858), where the uppercase base
   * run begins.
   */
  public static final int resIdLowerZ = 2131296857;

  public static final int resIdLowerZ0 = 2131297548;

  /**
   * All values sit close to Integer.MAX_VALUE (2147483647). Adding more than 16185180 to the
   * largest, resIdT1 (2131298467), overflows int and wraps to a negative number.
   */
  public static final int resIdLowerZ1 = 2131298321;

}
