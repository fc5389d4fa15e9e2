/*
 * Fills an EncoderRegistrar with each model class and the singleton encoder that serializes it.
 * Each of the 108 calls pairs one class literal with one INSTANCE. Callers pass a registrar to the
 * shared INSTANCE, which holds no state, so the same pairs are registered on every call. An
 * encoder only handles the class it is registered under, because encoders such as SnapshotEncoder
 * and TransformEncoder cast their input to that exact type.
 */
package app.serial;

import app.registry.EncoderRegistrar;

public final class SerializerRegistry {
    /**
     * Stateless singleton, so one shared instance is enough for every registrar.
     */
    public static final SerializerRegistry INSTANCE = new SerializerRegistry();

    /**
     * Adds every pair to the given builder in a single pass. The list is in no strict order, so
     * search the whole list before adding a class.
     */
    public final void registerSerializers(EncoderRegistrar builder) {
        builder.register(Attribute.class, AttributeEncoder.INSTANCE);
        builder.register(Bounds.class, BoundsEncoder.INSTANCE);
        builder.register(Channel.class, ChannelEncoder.INSTANCE);
        // EmptyValue has no fields, but it still needs an entry so its encoder can be found.
        builder.register(EmptyValue.class, EmptyValueEncoder.INSTANCE);
        builder.register(Counter.class, CounterEncoder.INSTANCE);
        builder.register(Dimension.class, DimensionEncoder.INSTANCE);
        builder.register(TimeSpan.class, TimeSpanEncoder.INSTANCE);
        builder.register(Entry.class, EntryEncoder.INSTANCE);
        builder.register(Feature.class, FeatureEncoder.INSTANCE);
        builder.register(Filter.class, FilterEncoder.INSTANCE);
        builder.register(Flag.class, FlagEncoder.INSTANCE);
        builder.register(Format.class, FormatEncoder.INSTANCE);
        builder.register(Frame.class, FrameEncoder.INSTANCE);
        builder.register(Gesture.class, GestureEncoder.INSTANCE);
        builder.register(Header.class, HeaderEncoder.INSTANCE);
        builder.register(Prompt.class, PromptEncoder.INSTANCE);
        builder.register(ErrorCode.class, ErrorCodeEncoder.INSTANCE);
        builder.register(Histogram.class, HistogramEncoder.INSTANCE);
        builder.register(Identifier.class, IdentifierEncoder.INSTANCE);
        builder.register(Image.class, ImageEncoder.INSTANCE);
        builder.register(Input.class, InputEncoder.INSTANCE);
        builder.register(Label.class, LabelEncoder.INSTANCE);
        builder.register(Language.class, LanguageEncoder.INSTANCE);
        builder.register(Latency.class, LatencyEncoder.INSTANCE);
        builder.register(Location.class, LocationEncoder.INSTANCE);
        builder.register(Measurement.class, MeasurementEncoder.INSTANCE);
        builder.register(Metadata.class, MetadataEncoder.INSTANCE);
        builder.register(Metric.class, MetricEncoder.INSTANCE);
        builder.register(Option.class, OptionEncoder.INSTANCE);
        builder.register(Orientation.class, OrientationEncoder.INSTANCE);
        builder.register(Output.class, OutputEncoder.INSTANCE);
        builder.register(Parameter.class, ParameterEncoder.INSTANCE);
        builder.register(Permission.class, PermissionEncoder.INSTANCE);
        builder.register(Platform.class, PlatformEncoder.INSTANCE);
        builder.register(Position.class, PositionEncoder.INSTANCE);
        // Placeholder is another field-less type that still needs its own encoder entry.
        builder.register(Placeholder.class, PlaceholderEncoder.INSTANCE);
        builder.register(Preference.class, PreferenceEncoder.INSTANCE);
        builder.register(Priority.class, PriorityEncoder.INSTANCE);
        builder.register(Property.class, PropertyEncoder.INSTANCE);
        builder.register(Quality.class, QualityEncoder.INSTANCE);
        builder.register(Range.class, RangeEncoder.INSTANCE);
        builder.register(Rating.class, RatingEncoder.INSTANCE);
        builder.register(Region.class, RegionEncoder.INSTANCE);
        builder.register(Request.class, RequestEncoder.INSTANCE);
        builder.register(Resolution.class, ResolutionEncoder.INSTANCE);
        builder.register(Response.class, ResponseEncoder.INSTANCE);
        builder.register(Result.class, ResultEncoder.INSTANCE);
        builder.register(Rotation.class, RotationEncoder.INSTANCE);
        builder.register(Sample.class, SampleEncoder.INSTANCE);
        builder.register(Score.class, ScoreEncoder.INSTANCE);
        builder.register(Segment.class, SegmentEncoder.INSTANCE);
        builder.register(Sensor.class, SensorEncoder.INSTANCE);
        builder.register(Signal.class, SignalEncoder.INSTANCE);
        // SnapshotEncoder casts its value to Snapshot, so this key must stay Snapshot.class. Any
        // other class would make encode throw ClassCastException.
        builder.register(Snapshot.class, SnapshotEncoder.INSTANCE);
        // The ReservedType classes here and below are registered like any other model class, each
        // with the encoder that shares its name.
        builder.register(ReservedTypeOne.class, ReservedTypeOneEncoder.INSTANCE);
        builder.register(ReservedTypeFour.class, ReservedTypeFourEncoder.INSTANCE);
        builder.register(Source.class, SourceEncoder.INSTANCE);
        builder.register(Status.class, StatusEncoder.INSTANCE);
        builder.register(ReservedTypeTwo.class, ReservedTypeTwoEncoder.INSTANCE);
        builder.register(Step.class, StepEncoder.INSTANCE);
        builder.register(Stream.class, StreamEncoder.INSTANCE);
        builder.register(Summary.class, SummaryEncoder.INSTANCE);
        builder.register(Tag.class, TagEncoder.INSTANCE);
        builder.register(Target.class, TargetEncoder.INSTANCE);
        builder.register(Task.class, TaskEncoder.INSTANCE);
        builder.register(Threshold.class, ThresholdEncoder.INSTANCE);
        builder.register(Timestamp.class, TimestampEncoder.INSTANCE);
        builder.register(Token.class, TokenEncoder.INSTANCE);
        builder.register(Trace.class, TraceEncoder.INSTANCE);
        // TransformEncoder casts its value to Transform, so this key must stay in step with that
        // cast.
        builder.register(Transform.class, TransformEncoder.INSTANCE);
        builder.register(Trigger.class, TriggerEncoder.INSTANCE);
        builder.register(MeasureUnit.class, MeasureUnitEncoder.INSTANCE);
        builder.register(Usage.class, UsageEncoder.INSTANCE);
        builder.register(Variant.class, VariantEncoder.INSTANCE);
        // The encoder here is ContextHolder, not a class named after ContextInfo. The registrar
        // only sees the instance passed, so renaming either class means updating this line.
        builder.register(ContextInfo.class, ContextHolder.INSTANCE);
        builder.register(Version.class, VersionEncoder.INSTANCE);
        builder.register(Viewport.class, ViewportEncoder.INSTANCE);
        builder.register(Warning.class, WarningEncoder.INSTANCE);
        // BottomSheetTitle is paired with BottomSheetTitleKt.INSTANCE, which also breaks the
        // naming pattern of the other entries.
        builder.register(BottomSheetTitle.class, BottomSheetTitleKt.INSTANCE);
        builder.register(Event.class, EventEncoder.INSTANCE);
        builder.register(Batch.class, BatchEncoder.INSTANCE);
        builder.register(Buffer.class, BufferEncoder.INSTANCE);
        builder.register(Capture.class, CaptureEncoder.INSTANCE);
        builder.register(Category.class, CategoryEncoder.INSTANCE);
        builder.register(Session.class, SessionEncoder.INSTANCE);
        builder.register(Checkpoint.class, CheckpointEncoder.INSTANCE);
        builder.register(Cluster.class, ClusterEncoder.INSTANCE);
        builder.register(Component.class, ComponentEncoder.INSTANCE);
        builder.register(Condition.class, ConditionEncoder.INSTANCE);
        builder.register(Connection.class, ConnectionEncoder.INSTANCE);
        builder.register(Constraint.class, ConstraintEncoder.INSTANCE);
        builder.register(Delegate.class, DelegateEncoder.INSTANCE);
        builder.register(Device.class, DeviceEncoder.INSTANCE);
        builder.register(Download.class, DownloadEncoder.INSTANCE);
        builder.register(Environment.class, EnvironmentEncoder.INSTANCE);
        builder.register(Estimate.class, EstimateEncoder.INSTANCE);
        builder.register(Experiment.class, ExperimentEncoder.INSTANCE);
        builder.register(Export.class, ExportEncoder.INSTANCE);
        builder.register(Failure.class, FailureEncoder.INSTANCE);
        builder.register(Fallback.class, FallbackEncoder.INSTANCE);
        builder.register(Hardware.class, HardwareEncoder.INSTANCE);
        builder.register(Initialization.class, InitializationEncoder.INSTANCE);
        builder.register(Interval.class, IntervalEncoder.INSTANCE);
        builder.register(Invocation.class, InvocationEncoder.INSTANCE);
        builder.register(Model.class, ModelEncoder.INSTANCE);
        builder.register(Plugin.class, PluginEncoder.INSTANCE);
        builder.register(Operation.class, OperationEncoder.INSTANCE);
        // Last entry. New pairs go inside this method so they are registered along with the rest.
        builder.register(ReservedTypeFive.class, ReservedTypeFiveEncoder.INSTANCE);
    }
}
