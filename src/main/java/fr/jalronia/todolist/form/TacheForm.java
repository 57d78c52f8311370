/*
 * Request body carrying only a description, which validation rejects when blank.
 */
package fr.jalronia.todolist.form;

import javax.validation.constraints.NotBlank;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TacheForm {

    @NotBlank
    private String description;

}
