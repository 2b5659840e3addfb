/*
 * Moves its sprite toward a fixed target by at most maxSpeed times timeStep fixed-point units per
 * call, measuring Manhattan distance and scaling both axes by the same fraction. Within
 * arrivalRadius pixels it snaps onto the target and reports arrival.
 */
package unnamed;

public final class Seeker extends TimedAction {

    public int arrivalRadius = 3;
    public int maxSpeed = 100;

    public Seeker(int x, int y, int speed) {
        setPosition(x << core.fixedShift, y << core.fixedShift);
        this.maxSpeed = speed;
    }

    public final boolean onStart(int timeStep) {
        long dx, dy, distance, maxTravel, travel;
        int px, py;
        px = image.x;
        py = image.y;
        dx = x - px;
        dy = y - py;
        boolean arrive;
        int scaledRange = arrivalRadius << core.fixedShift;
        distance = Math.abs(dx) + Math.abs(dy);
        maxTravel = maxSpeed * timeStep;
        travel = Math.min(maxTravel, distance);
        if (distance != 0) {
            // Example: dx 300, dy 100, distance 400 and travel 200 give steps of 150 and 50.
            dx = (dx * travel) / distance;
            dy = (dy * travel) / distance;
        }
        if (distance < scaledRange) {
            arrive = true;
            image.x = x;
            image.y = y;
        } else {
            arrive = false;
            image.x += dx;
            image.y += dy;
        }
        return arrive;
    }
}
