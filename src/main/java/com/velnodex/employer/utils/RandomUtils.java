/*
 * Returns pseudo-random ints from a new Random on each call; the two-argument form gives a value
 * from x up to but not including y.
 */
package com.velnodex.employer.utils;

import java.util.Random;

public class RandomUtils {


    //生成随机数
    public static int getNum(int x) {
        return new Random().nextInt(x);
    }

    //生成随机数
    public static int getNum(int x, int y) {
        int num = 0;
        if (y > x) {
            Random rand = new Random();
            //x+rand.nextInt(y-x)生成的数大于等于x,小于y
            num = x + rand.nextInt(y - x);
        }
        // Stays 0 when y is not greater than x.
        return num;
    }

}
