/*
 * Turns rotation-vector sensor events into a compass heading. Each event becomes a rotation matrix
 * and then orientation angles, and the azimuth is normalised into degrees and written to a state
 * flow. Listening follows the owner's resume and pause.
 */
package tormevan.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The device heading for the map's location marker: while its owner (the map fragment) is
 * resumed it listens to the rotation-vector sensor and publishes the azimuth in degrees (0 = north,
 * clockwise) in [degrees]. Devices without the sensor have a null [rotationSensor] and keep 0.
 */
class RotationVectorSensorObserver(context: Context) : DefaultLifecycleObserver, SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    val rotationSensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

    val degrees = MutableStateFlow(0f)

    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    override fun onResume(owner: LifecycleOwner) {
        rotationSensor?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Removes this listener from every sensor, so the next resume registers it afresh.
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)
        // getOrientation gives the azimuth in radians from -π to π; adding 360 and taking the
        // remainder maps -90° to 270° and keeps 90° at 90°.
        degrees.value = ((Math.toDegrees(orientation[0].toDouble()) + 360.0) % 360.0).toFloat()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
