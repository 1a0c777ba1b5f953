/*
 * Accessors an entity exposes for gravity handling: an int id, a framed flag, a blocked count, a
 * squared last-travel value and the rider's steering input.
 */
package net.valronia.theabyss.gravity;

/** Per-entity state the gravity visitors need from a mixined entity. */
public interface GravityEntity {
    int theabyss$gravityId();
    void theabyss$setGravityId(int id);
    boolean theabyss$framed();
    void theabyss$setFramed(boolean framed);
    int theabyss$blocked();
    int theabyss$lastTravel();
    void theabyss$setLastTravel(int squared);
    // The riding player's steering input.
    void theabyss$setSteer(double forward, double strafe, double vertical, boolean jumping);
}
