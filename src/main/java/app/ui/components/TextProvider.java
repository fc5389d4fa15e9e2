package app.ui.components;

public interface TextProvider {
    String getText();
}
