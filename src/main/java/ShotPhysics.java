/**
 * Predicts a straight shot path in integer steps from an angle, using sine and cosine tables
 * scaled by 10000 at ten-degree steps. updateDirection, which updateSteps also calls, folds the
 * angle into a table index and a pair of signs. step then advances seven units from px, py along
 * that direction, carrying the dropped fractional digits into the next step. simulate calls step
 * repeatedly and records each point in trail, so the angle must be set and updateDirection run
 * before it. decreaseAngle and increaseAngle change the angle in ten-degree steps and wrap at the
 * ends.
 */
public class ShotPhysics {

    /**
     * Entry i holds the cosine and sine of i*10 degrees, times 10000.
     */
    int[] cosTable = new int[10];
    int[] sinTable = new int[10];
    int v, stepX, dirX, dirY, lx, ly, angle = 90, distance;
    int stepY, idx, tick, step, limit;
    int hits, carryX, carryY, counter;
    int cx = 60, cy = 60;
    int px = 0, py = 50, history_size = 0, size = 18;
    int lt = 0;
    /**
     * Room for 27 points, so simulate accepts a limit of at most 52.
     */
    int trail[][] = new int[27][2];
    int hs1 = 0, hs2 = 0;

    public ShotPhysics() {
        cosTable[0] = 10000; // cos 0
        sinTable[0] = 0;
        cosTable[1] = 9848; // cos 10
        sinTable[1] = 1736;
        cosTable[2] = 9397; // cos 20
        sinTable[2] = 3420;
        cosTable[3] = 8660;  // cos 30
        sinTable[3] = 5000;
        cosTable[4] = 7660; // cos 40
        sinTable[4] = 6428;
        cosTable[5] = 6428; // cos 50
        sinTable[5] = 7660;
        cosTable[6] = 5000; // cos 60
        sinTable[6] = 8660;
        cosTable[7] = 3420; // cos 70
        sinTable[7] = 9397;
        cosTable[8] = 1736; // cos 80
        sinTable[8] = 9848;
        cosTable[9] = 0; // cos 90
        sinTable[9] = 10000;
    }

    public void simulate(int limit) {
        // The loop runs limit/2 + 1 times for a limit of 0 or more; 10 gives 6 points in
        // trail[0..5], and a negative limit stores none. This parameter is not the field limit
        // that step reads.
        history_size = 0;
        int p = limit;
        for (; p >= 0; p -= 2) {
            step();
            trail[history_size][0] = cx;
            trail[history_size][1] = cy;
            px = trail[history_size][0];
            py = trail[history_size][1];
            history_size++;
        }
        // history_size now holds the index of the last point rather than the count.
        history_size--;
        // A half and a third of the point count, rounded down: 6 points give 3 and 2.
        hs1 = (history_size + 1) / 2;
        hs2 = (history_size + 1) / 3;
        int i = 0;
        // For a horizontal shot, each point i has its y reduced by 2*i, which bends the flat path.
        if (angle == 180 || angle == 0) {
            for (i = 0; i <= history_size; i++) {
                trail[i][1] -= i * 2;
            }
        }
    }

    public void onTick() {
    }

    public void step() {
        // Uses idx, dirX and dirY from updateDirection; while both signs are 0, as they are before
        // its first call, the point stays at px, py.
        int stepLength = 7;
        // Dividing by 10000 drops the fixed-point scale before the sign from dirX or dirY is
        // applied; at 30 degrees, 8660 * 7 / 10000 gives 6.
        cx = px + ((cosTable[idx / 10] * stepLength + carryX) / 10000) * dirX;
        cy = py + ((sinTable[idx / 10] * stepLength + carryY) / 10000) * dirY;

        // keep the last four digits as a fractional carry for the next step
        String digitsX = "";
        String digitsY = "";
        digitsX += (cosTable[idx / 10] * stepLength + carryX);
        digitsY += (sinTable[idx / 10] * stepLength + carryY);
        // At 30 degrees the first sum is 60620, so 620 carries; the next sum, 61240, still yields
        // 6 and carries 1240.
        if (digitsX.length() >= 4)
            carryX = Integer.parseInt(digitsX.substring(digitsX.length() - 4));
        else
            carryX = Integer.parseInt(digitsX.substring(0));
        if (digitsY.length() >= 4)
            carryY = Integer.parseInt(digitsY.substring(digitsY.length() - 4));
        else
            carryY = Integer.parseInt(digitsY.substring(0));
        // With the field limit L, counter drops by step once every L+1 calls, because tick climbs
        // from 0 to L before it resets.
        if (tick >= limit) {
            counter -= step;
            tick = 0;
        } else {
            tick++;
        }

        // The next step starts from this point.
        px = cx;
        py = cy;
    }

    public void updateSteps() {
        updateDirection();
        // Unsigned 20-unit components of the direction: at 30 degrees, 8660*20/10000 = 17 and
        // 5000*20/10000 = 10.
        stepX = cosTable[idx / 10] * 20 / 10000;
        stepY = sinTable[idx / 10] * 20 / 10000;
    }

    public void updateDirection() {

        // idx is the angle's distance from the horizontal axis, 0 to 90, read from table entry
        // idx/10: 130 gives 50 and -170 gives 10.
        if (angle > 90) idx = 180 - angle;
        else if (angle > 0) idx = angle;
        else if (angle > -90) idx = Math.abs(angle);
        else idx = 180 + angle;

        // Angle 0 points along negative x, 90 along negative y, 180 along positive x and -90 along
        // positive y; the sign pairs for the quadrants in between follow from these.
        if (angle == 0) {
            dirY = 0;
            dirX = -1;
        } else if (angle == 90) {
            dirY = -1;
            dirX = 0;
        } else if (angle == 180) {
            dirY = 0;
            dirX = 1;
        } else if (angle == -90) {
            dirY = 1;
            dirX = 0;
        } else if (angle > 90) {
            dirX = 1;
            dirY = -1;
        } else if (angle > 0) {
            dirY = -1;
            dirX = -1;
        } else if (angle > -90) {
            dirY = 1;
            dirX = -1;
        } else {
            dirY = 1;
            dirX = 1;
        }
    }


    public void decreaseAngle() {
        // From -170 the angle steps to -180, then wraps to 180, which points the same way.
        if (angle > -175) angle -= 10;
        else angle = 180;
    }


    public void increaseAngle() {
        // At 180 the angle wraps to -180, the same direction, so it takes back exactly the steps
        // that decreaseAngle takes.
        if (angle < 180) angle += 10;
        else angle = -180;
    }

    /**
     * Only cx and cy change; px and py, where step starts, keep their values.
     */
    public void setPosition(int x, int y) {
        this.cx = x;
        this.cy = y;
    }

}
