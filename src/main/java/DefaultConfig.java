/**
 * Holds five shared name and value pairs, highest value first, and reset writes the starting
 * entries back into the same static arrays.
 */
class DefaultConfig {

    static String[] names = {"abi", "sek", "*ku", "rap", "ati"};
    static long[] values = {2500, 2000, 1500, 1000, 500};


    public void reset() {
        names[0] = "abi";
        names[1] = "sek";
        names[2] = "*ku";
        names[3] = "rap";
        names[4] = "ati";

        values[0] = 2500l;
        values[1] = 2000l;
        values[2] = 1500l;
        values[3] = 1000l;
        values[4] = 500l;
    }
}
