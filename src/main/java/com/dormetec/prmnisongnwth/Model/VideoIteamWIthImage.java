/*
 * Defines a model class that holds no fields and has no behavior.
 */
package com.dormetec.prmnisongnwth.Model;

public class VideoIteamWIthImage
{
    /**
     * This empty constructor acts the same as Java's implicit default constructor.
     */
    public VideoIteamWIthImage()
    {
        
    }
}
